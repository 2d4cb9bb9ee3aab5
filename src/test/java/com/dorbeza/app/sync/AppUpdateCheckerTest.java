/*
 * Tests AppUpdateChecker, an AsyncTask whose result says whether an update is offered. On
 * HomeActivity's start it must show the update dialog, whose positive button opens the store page;
 * direct checks must return false in the other cases. storePage serves the example page from test
 * resources with its version text replaced. The static checkInProgress flag is set before each
 * check because it survives between checks.
 */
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update check: home reads the store page and offers a newer version; no update when disabled, in progress, unreadable or not newer. */
public class AppUpdateCheckerTest extends AppTestBase {

    private boolean check(AppConfig config) throws Exception {
        // The listener fails the test if it is called, so check() is used only where no update is
        // expected.
        AppUpdateChecker check = new AppUpdateChecker(app(), config, () -> fail("no update to tell"));
        check.execute();
        await(() -> check.getStatus() == AsyncTask.Status.FINISHED);
        // The task has finished, so get() returns its result without blocking.
        return check.get();
    }

    /** The example store page, holding the given version. */
    private void storePage(String version) throws Exception {
        String example = new String(Files.readAllBytes(new File("src/test/resources/feeds/store.html").toPath()), StandardCharsets.UTF_8);
        // Only the exact text >1.0< is replaced, so the example page must keep that form.
        feed("store.html", example.replace(">1.0<", ">" + version + "<"));
    }

    @Test
    public void homeOffersTheStoresNewerVersion() throws Exception {
        storePage("1.0.1"); // newer than the installed "1.0", compared part by part
        AppUpdateChecker.checkInProgress = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(AppUpdateChecker.checkInProgress); // done, so a later check can run
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://127.0.0.1:8089/store.html?id=com.dorbeza.app", store.getDataString());
    }

    @Test
    public void noUpdateWhenNotNewerDisabledInProgressOrUnreadable() throws Exception {
        AppConfig config = AppConfig.getInstance();
        config.setContext(app());
        AppUpdateChecker.checkInProgress = false;
        assertFalse(check(config)); // the example page holds the installed version
        storePage("2.0");
        // Version 2.0 is newer, so only the disabled setting makes this false.
        assertFalse(check(new AppConfig() {
            @Override
            public boolean isUpdateCheckEnabled() {
                return false;
            }
        }));
        // A check already marked in progress offers nothing.
        AppUpdateChecker.checkInProgress = true;
        assertFalse(check(config));
        AppUpdateChecker.checkInProgress = false;
        feed("store.html", "<html><body><div class=\"hAyfc\"><span class=\"htlgb\">2.0</span></div></body></html>");
        assertFalse(check(config)); // no element at the selector's index
    }
}
