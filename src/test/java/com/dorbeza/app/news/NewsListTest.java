/*
 * Robolectric tests of the home screen's post lists. startHome starts HomeActivity, idles the main
 * looper, waits until the presenter has started the sync service and runs it; the
 * ActivityController is kept in controller so a test can end the activity and start a fresh one
 * over the same stored posts. A test that needs its own feed sets it with feed(...) before the
 * sync reads it. Tests then wait on the RecyclerView of the page the pager shows. settle advances
 * the clock past the presenter's spinner timeout, and drag and pull send synthetic touches to the
 * page's SwipeRefreshLayout.
 */
package com.dorbeza.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.data.local.BookmarkManager;
import com.dorbeza.app.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import core.mvp.base.model.Bookmark;
import core.mvp.base.model.ResultCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The All Posts and Bookmarked tabs of the home screen, filled by the post sync. */
public class NewsListTest extends AppTestBase {
    /**
     * The arguments are id, title and timestamp; %1$d reuses the id, so id 104 gives summary S104
     * and a url ending in /104.html.
     */
    private static final String POST = "{\"postId\": %d, \"postTitle\": \"%s\", \"postTimestamp\": %d, \"postSummary\": \"S%1$d\", \"postUrl\": \"http://127.0.0.1:8089/%1$d.html\"}";

    /**
     * Set by each startHome, so it holds the activity from the latest start; a test ends that
     * activity through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity startHome() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Two seconds of main-looper time let the activity's posted and delayed startup work run
        // before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The presenter starts the sync from a background thread.
        await(() -> shadowOf(app()).peekNextStartedService() != null);
        // Runs the sync service that was just started, so callers can then wait for its rows.
        runStartedServices();
        return home;
    }

    /** The page the pager shows. */
    private static View page(HomeActivity home) {
        ViewGroup pager = home.findViewById(R.id.content_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first visible child is taken as the shown page; if none is visible the test
            // fails below.
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    private static String title(RecyclerView list, int row) {
        // The row is a child index, counted among the views laid out, so it matches the list
        // position only while the list is scrolled to its top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.postTitle)).getText().toString();
    }

    /** Settles the spinner: the presenter stops it at the latest 10 s after a sync request. */
    private void settle() throws Exception {
        // Three rounds, so that work one round hands on, whether a newly started service or a
        // result posted from a background thread, is handled by the next; each 11 s idle passes
        // the 10 s limit.
        for (int i = 0; i < 3; i++) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            Thread.sleep(100);
        }
    }

    private static void assertSpinnerEnded(View page) {
        assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.swipeToRefresh)).isRefreshing());
        // The spinner counts as ended only when both the pull-to-refresh indicator and the
        // separate loading indicator are off.
        assertEquals(View.GONE, page.findViewById(R.id.loading_indicator).getVisibility());
    }

    /** A finger put down at the first y, moved through the others, and lifted at the last. */
    private static void drag(View page, float... ys) {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeToRefresh);
        for (int i = 0; i < ys.length; i++) {
            // The first point is ACTION_DOWN, the last ACTION_UP and the rest ACTION_MOVE, so a
            // full gesture needs at least two ys.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action, 100, ys[i], 0));
        }
    }

    private static void pull(View page) {
        // Down near the top at 10, then 390 px further down and lifted there: a pull that starts a
        // refresh while the list is at its top.
        drag(page, 10, 60, 400, 400);
    }

    @Test
    public void allPostsListsFeedNewestFirstAndPullRefreshes() throws Exception {
        RecyclerView firstList = page(startHome()).findViewById(R.id.items_list);
        await(() -> firstList.getChildCount() == 3);
        settle();
        // Ending this activity makes the next startHome build a new one, which must list the posts
        // stored by this first sync.
        controller.pause().stop().destroy();

        // Started again two hours after that sync: the stored posts show, a sync runs, its spinner ends.
        app().getSharedPreferences("app_settings", 0).edit().putLong("last_sync", System.currentTimeMillis() - 7200000).commit();
        HomeActivity home = startHome();
        View page = page(home);
        RecyclerView list = page.findViewById(R.id.items_list);
        await(() -> list.getChildCount() == 3);
        assertEquals("Bei ya mafuta yashuka", title(list, 0));
        assertEquals("Timu ya taifa yashinda", title(list, 1));
        assertEquals("Mvua kubwa yanyesha Dar es Salaam", title(list, 2));
        // List rows (the default setting) carry the summary and the publication time.
        assertEquals("Bei mpya zimetangazwa leo.", ((TextView) list.getChildAt(0).findViewById(R.id.postSummary)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.postTime)).getText().toString().startsWith("Published "));
        settle();
        assertSpinnerEnded(page);

        String posts = "";
        // Twenty posts, ids 104 to 123, titled Habari plus the id, with timestamps rising with the
        // id, so 123 is the newest; substring(1) drops the leading comma.
        for (int id = 104; id < 124; id++) posts += "," + String.format(POST, id, "Habari " + id, 1765800000000L + id);
        feed("posts.json", "[" + posts.substring(1) + "]");
        pull(page);
        runStartedServices();
        // The three stored posts stay and the twenty new ones are added: 3 + 20 = 23 rows.
        await(() -> list.getChildCount() == 23);
        assertEquals("Habari 123", title(list, 0));
        settle();
        assertSpinnerEnded(page);

        // Longer than the screen: a drag up reaches the last row; a drag down scrolls back to the top, with no refresh.
        drag(page, 300, 250, -5000, -5000);
        assertFalse(list.canScrollVertically(1));
        assertTrue(list.getChildAt(22).getBottom() <= list.getHeight());
        // Starts at the same y as pull, but the list is not at its top, so the drag scrolls the
        // list instead of starting a refresh.
        drag(page, 10, 60, 5000, 5050, 5100, 5100);
        assertEquals(0, list.getChildAt(0).getTop());
        assertFalse(list.canScrollVertically(-1));
        assertSpinnerEnded(page);
        assertNull(shadowOf(app()).peekNextStartedService());
    }

    @Test
    public void emptyFeedShowsNoPostFound() throws Exception {
        feed("posts.json", "[]");
        HomeActivity home = startHome();
        settle();
        View page = page(home);
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyView).getVisibility());
        assertEquals("No Post Found", ((TextView) page.findViewById(R.id.emptyText)).getText().toString());
        assertSpinnerEnded(page);
        // An empty feed must not start the sync again and again.
        assertNull(shadowOf(home.getApplication()).peekNextStartedService());
    }

    @Test
    public void feedServerDownStoresNothingAndEndsSpinner() throws Exception {
        // With the backend down the sync gets no feed, so nothing is stored and the empty view
        // shows.
        stopBackend();
        HomeActivity home = startHome();
        settle();
        View page = page(home);
        assertEquals(0, AppDatabase.getInstance(home).recordDao().getAll().size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyView).getVisibility());
        assertSpinnerEnded(page);
    }

    @Test
    public void badFeedEntriesAreSkipped() throws Exception {
        // Five entries: a full post, a bare number, an object without postId, postId 2 with a
        // non-numeric timestamp, and postId 3 with a title and timestamp but no summary or url;
        // only ids 1 and 3 are kept.
        feed("posts.json", "[" + String.format(POST, 1, "Kwanza", 1000L) + ", 7, {\"postTitle\": \"No id\"},"
                + " {\"postId\": 2, \"postTimestamp\": \"jana\"}, {\"postId\": 3, \"postTitle\": \"Bila kiungo\", \"postTimestamp\": 2000}]");
        HomeActivity home = startHome();
        RecyclerView list = page(home).findViewById(R.id.items_list);
        await(() -> list.getChildCount() == 2);
        assertEquals(2, AppDatabase.getInstance(home).recordDao().getAll().size());
        // Post 3 has timestamp 2000, newer than post 1's 1000, so it comes first.
        assertEquals("Bila kiungo", title(list, 0));
        assertEquals("Kwanza", title(list, 1));
    }

    @Test
    public void bookmarkedTabListsBookmarkedPostsAsCards() throws Exception {
        // Card layout is chosen before the start, so both tabs build card rows.
        app().getSharedPreferences("app_settings", 0).edit().putBoolean("card_layout", true).commit();
        HomeActivity home = startHome();
        RecyclerView all = page(home).findViewById(R.id.items_list);
        await(() -> all.getChildCount() == 3);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Tab 1 is the Bookmarked tab; page() then returns its page.
        tabs.getTabAt(1).select();
        View page = page(home);
        RecyclerView list = page.findViewById(R.id.items_list);
        await(() -> page.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("No Bookmarked Posts", ((TextView) page.findViewById(R.id.emptyText)).getText().toString());

        Bookmark bookmark = new Bookmark();
        bookmark.setTitle("");
        // Only the post id is given: the row shows the title of stored post 103, not the
        // bookmark's.
        bookmark.setPostId("103");
        // The callbacks do nothing; the test waits on the list instead of on the result.
        new BookmarkManager(home).addBookmark(bookmark, new ResultCallback<Long>() {
            public void onSuccess(Long uid) {
            }

            public void onError(String error) {
            }

            public void onFailure(String error) {
            }
        });
        await(() -> list.getChildCount() == 1);
        assertEquals("Timu ya taifa yashinda", title(list, 0));
        assertEquals(View.GONE, page.findViewById(R.id.emptyView).getVisibility());
        // Card rows (the setting) have no summary.
        assertNull(list.getChildAt(0).findViewById(R.id.postSummary));
        assertNull(all.getChildAt(0).findViewById(R.id.postSummary));
    }
}
