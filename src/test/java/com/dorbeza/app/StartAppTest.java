/*
 * Drives the app from its launcher activity to the home screen, as a user starting the app would.
 * LoadingActivity is built only to capture the Intent it starts during setup. That same Intent
 * then builds HomeActivity, so whatever it carries reaches the home screen. The test lets the main
 * looper and started services run until the news list holds three rows, checks the toolbar, tabs
 * and bottom bar, and prints what it found. Last, saveScreenshot writes a PNG of the whole window;
 * native graphics mode makes drawing into the Bitmap produce real pixels.
 */
package com.dorbeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dorbeza.app.home.HomeActivity;
import com.dorbeza.app.loading.LoadingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The app's start: the launcher opens the home screen on the news section. Also the README's "start the app". */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherOpensHomeOnNewsSection() throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // getNextStartedActivity returns null if LoadingActivity started nothing during setup, and
        // the next line would then throw a NullPointerException instead of failing an assertion.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The main looper is paused, so work posted during setup with a delay of up to two seconds
        // runs only when its clock is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This comes after the idle so that services started by the work the looper just ran are
        // run as well.
        runStartedServices();
        RecyclerView list = home.findViewById(R.id.items_list);
        // await polls until the condition holds; the test expects exactly three rows from the news
        // data.
        await(() -> list.getChildCount() == 3);

        TextView title = home.findViewById(R.id.toolBarTitle);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        AHBottomNavigation bar = home.findViewById(R.id.bottom_navigation);
        assertEquals(home.getString(R.string.text_new_post), title.getText().toString());
        assertEquals(2, tabs.getTabCount());
        assertEquals("All Posts", tabs.getTabAt(0).getText().toString());
        assertEquals("Bookmarked", tabs.getTabAt(1).getText().toString());
        // Item 0 of the bottom bar is the news section, the one the home screen must open on.
        assertEquals(0, bar.getCurrentItem());
        // The printed lines are for reading the run's output only; no assertion depends on them.
        System.out.println("Title: " + title.getText());
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.postTitle);
            System.out.println("Row: " + row.getText());
        }
        // Children are laid out in adapter order, so child 0 is the first post the list shows.
        assertEquals("Bei ya mafuta yashuka", ((TextView) list.getChildAt(0).findViewById(R.id.postTitle)).getText().toString());
        saveScreenshot(home.getWindow().getDecorView(), "target/screenshot.png");
    }

    /**
     * The view must already be measured and laid out, because a width or height of zero makes
     * Bitmap.createBitmap throw IllegalArgumentException. PNG is lossless, so the quality argument
     * 100 has no effect. compress returns false on failure, which assertTrue turns into a test
     * failure, and try-with-resources closes the stream either way. FileOutputStream throws if the
     * target directory does not exist.
     */
    static void saveScreenshot(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + path);
    }
}
