package com.dorbeza.app.sync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.home.HomeActivity;
import com.dorbeza.app.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Job 18: home starts the check; no update when disabled, in progress or unreadable; the home's listener offers one. */
public class AppUpdateCheckerTest extends AppTestBase {

    @Test
    public void checkReportsNoUpdateAndHomeOffersOne() throws Exception {
        List<Runnable> started = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, started.size());
        ShadowPausedAsyncTask.reset();

        AppConfig config = AppConfig.getInstance();
        AppConfig off = new AppConfig() {
            @Override
            public boolean isUpdateCheckEnabled() {
                return false;
            }
        };
        int[] heard = {0};
        AppUpdateChecker.UpdateListener count = () -> heard[0]++;
        assertFalse(new AppUpdateChecker(home, off, count).doInBackground());
        AppUpdateChecker.checkInProgress = true;
        assertFalse(new AppUpdateChecker(home, config, count).doInBackground());
        AppUpdateChecker.checkInProgress = false;
        AppUpdateChecker check = new AppUpdateChecker(home, config, count); // no route to the store
        check.execute();
        await(() -> check.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(check.get() || AppUpdateChecker.checkInProgress || heard[0] > 0);

        Method listener = HomeActivity.class.getDeclaredMethod("showUpdateDialog");
        listener.setAccessible(true);
        new AppUpdateChecker(home, config, () -> {
            try {
                listener.invoke(home);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }).onPostExecute(true);
        AppUpdateChecker.checkInProgress = false;
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dorbeza.app", store.getDataString());
    }
}
