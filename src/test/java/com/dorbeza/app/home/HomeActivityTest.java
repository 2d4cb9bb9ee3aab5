/*
 * Tests HomeActivity through its visible state: the selected bottom bar item, the toolbar title
 * and the tab strip. Each test starts from a fresh activity whose main looper start() has advanced
 * two seconds. tap clicks the bar's item view itself rather than calling setCurrentItem, so the
 * activity's own selection handling, and any gate in it, runs as it would for a user.
 * assertSection checks a whole section at once, including that the tab strip shows only when a
 * section has more than one tab. The payment test shows that choosing soccer opens a dialog and
 * leaves news selected.
 */
package com.dorbeza.app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.settings.SettingsActivity;
import com.dorbeza.app.util.AppConfig;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen's sections and back key, the VIP gate of the soccer section, the payment panel and the top menu. */
public class HomeActivityTest extends AppTestBase {
    /**
     * The controller is kept, not only the activity, so the test can save instance state the way
     * the host does.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void tap(int item) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0)).getChildAt(item).performClick();
        // idle() runs the queued main-thread work so the section change is applied before anything
        // is asserted.
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void assertSection(int item, int title, String... tabs) {
        assertEquals(item, ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getCurrentItem());
        assertEquals(home.getString(title), text(home.findViewById(R.id.toolBarTitle)));
        TabLayout tabLayout = home.findViewById(R.id.tabLayout);
        assertEquals(tabs.length, tabLayout.getTabCount());
        for (int i = 0; i < tabs.length; i++) assertEquals(tabs[i], tabLayout.getTabAt(i).getText().toString());
        // For example, Media with its single "Youtube" tab expects GONE, while TV/Radio with "Live
        // TV" and "Radio" expects VISIBLE.
        assertEquals(tabs.length > 1 ? View.VISIBLE : View.GONE, tabLayout.getVisibility());
    }

    @Test
    public void bottomBarSwitchesSectionsAndBackReturnsToNews() {
        tap(1);
        assertSection(1, R.string.text_media, "Youtube");
        tap(3);
        assertSection(3, R.string.text_tv_radio, "Live TV", "Radio");
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Bundle state = new Bundle(); // as the host saves it before a rotation
        // The saved bundle must keep the section under "bottom" and the tab under "tabSelection":
        // here section 3 and tab 1, the Radio tab just selected.
        controller.saveInstanceState(state);
        assertEquals(3, state.getInt("bottom", -1));
        assertEquals(1, state.getInt("tabSelection", -1));
        // Back from any other section returns to news rather than leaving the screen.
        home.onBackPressed();
        idle();
        assertSection(0, R.string.text_new_post, "All Posts", "Bookmarked");
        assertFalse(shadowOf(home).isTaskMovedToBack());
        // Back on the news section moves the task to the back instead of finishing the activity.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    @Test
    public void soccerIsBehindThePaymentPanel() throws Exception {
        // Item 2 does not switch sections: the bar stays on item 0 and the payment panel opens
        // instead.
        tap(2);
        assertSection(0, R.string.text_new_post, "All Posts", "Bookmarked");
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("Lipa Kwa Kadi", text(panel.findViewById(R.id.option_label_card)));
        // Choosing card payment at this point shows a toast and closes the panel.
        panel.findViewById(R.id.card_option_handle).performClick();
        idle();
        assertEquals("Payment not ready, try after few seconds", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());

        tap(2);
        panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.mobile_option_handle).performClick();
        // The one-second idle lets the mobile option fill and lay out its list of three plans.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView options = panel.findViewById(R.id.sub_options);
        assertEquals(3, options.getChildCount());
        assertEquals("VIP Wiki 1", text(options.getChildAt(0).findViewById(R.id.title)));
        // The options run in one row, each as wide as the list: a drag to the left brings the third on screen.
        int width = options.getWidth();
        // Trace: a down near the right edge, a 30-pixel move, then a jump to minus two widths
        // drags the row two option widths to the left, and an up ends the drag. The last down and
        // up at half the width form a tap in the middle of the option now on screen. Events are 50
        // ms apart and all at y 10.
        float[] xs = {width - 10, width - 40, -2 * width, -2 * width, width / 2f, width / 2f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP,
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}; // then a tap on it
        for (int i = 0; i < xs.length; i++) {
            // This check runs just before the tap's down event, once the drag has settled with the
            // child at index 2 starting at the list's left edge.
            if (i == 4) assertEquals(0, options.getChildAt(2).getLeft());
            options.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], xs[i], 10, 0));
        }
        assertEquals("VIP Miezi 3", text(options.getChildAt(2).findViewById(R.id.title)));
        // The refusal arrives some time after the tap, so the toast is awaited rather than read at
        // once.
        await(() -> "Mobile payment refused".equals(ShadowToast.getTextOfLatestToast()));
        assertSection(0, R.string.text_new_post, "All Posts", "Bookmarked");
        // After the refused payment, J() on AppConfig is still false.
        assertFalse(AppConfig.getInstance().J());
    }

    @Test
    public void topMenu() {
        Menu menu = shadowOf(home).getOptionsMenu();
        // getOptionsMenu returns the menu the activity created; calling onPrepareOptionsMenu
        // applies the visibility rules that run before the menu is shown.
        home.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_profile).isVisible());

        shadowOf(home).clickMenuItem(R.id.action_contact);
        // The contact item opens an AlertDialog whose message must include the contact address.
        ShadowAlertDialog contacts = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Contacts", contacts.getTitle().toString());
        assertTrue(contacts.getMessage().toString().contains("info@dorbeza.example"));

        shadowOf(home).clickMenuItem(R.id.action_rate);
        // The rate item opens an ACTION_VIEW intent for the store page of the app's package id.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://127.0.0.1:8089/store.html?id=com.dorbeza.app", rate.getDataString());

        shadowOf(home).clickMenuItem(R.id.action_setting);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser, so the started intent carries the SEND intent in
        // EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.app_name)));

        shadowOf(home).clickMenuItem(R.id.action_vip);
        idle();
        // The VIP menu item opens the same payment panel, recognised by its mobile option handle.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mobile_option_handle));
    }
}
