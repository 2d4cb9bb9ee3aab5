/*
 * Covers both post screens opened from the home news list: NewsDetails2Activity for internal posts
 * and NewsDetailsExternalActivity for external ones. open builds HomeActivity once per test, waits
 * for the expected row count and taps a row. It then builds whatever activity class the started
 * Intent names, so the screen tested is the one the app chose. Every screen opened in a test
 * shares that one home and its data; the bookmark test relies on this to see a change on one
 * screen reach the others and the Bookmarked tab. Web content is checked through ShadowWebView's
 * recorded loads and clients. The deep-link test sets a test referral before building
 * HomeActivity, which then starts the details screen itself.
 */
package com.dorbeza.app.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.home.HomeActivity;
import com.dorbeza.app.util.DateFormatter;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The two post screens (bookmarks, article images and links, font size, share), opened by a tap on a news row or by a deep link, as the app does. */
public class NewsDetailsTest extends AppTestBase {
    /**
     * home is null until the first open in a test; JUnit makes a new test instance for each
     * method, so every test starts without one.
     */
    private HomeActivity home;
    /**
     * The number of rows the home list must reach; the bookmark test raises it to 4 after serving
     * four posts.
     */
    private int rows = 3;

    private RecyclerView homeList(int rows) throws Exception {
        ViewGroup pager = home.findViewById(R.id.content_view_pager);
        // The pager is taken to hold two pages; the list of whichever page is visible belongs to
        // the selected tab.
        View page = pager.getChildAt(0).getVisibility() == View.VISIBLE ? pager.getChildAt(0) : pager.getChildAt(1);
        RecyclerView list = page.findViewById(R.id.items_list);
        // A wrong row count never satisfies the wait, so it fails there.
        await(() -> list.getChildCount() == rows);
        return list;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int row) throws Exception {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            runStartedServices();
            homeList(rows);
        }
        // The visible list is looked up again for each open, so the tap goes to the page showing
        // at that moment.
        homeList(rows).getChildAt(row).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String text(Object screen, int id) {
        // Accepts either an Activity, whose decor view is searched, or any View.
        View v = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void back(Activity a) {
        // Down and up are both sent, as a real key press does; dispatchKeyEvent goes through the
        // activity's key handling, unlike onBackPressed.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void internalPostShowsContentMoreNewsAndShares() throws Exception {
        // Row 1 of the default list is an internal post, so NewsDetails2Activity opens.
        NewsDetails2Activity d = open(1);
        assertEquals("Timu ya taifa yashinda", text(d, R.id.postTitle));
        // The expected text uses the same DateFormatter the app uses, so the check does not depend
        // on locale or time zone.
        assertEquals("Posted " + DateFormatter.getInstance().format(1765750000000L), text(d, R.id.postTime));
        assertEquals("http://127.0.0.1:8089/ball.png", d.findViewById(R.id.news_poster).getTag());
        ShadowWebView web = shadowOf((WebView) d.findViewById(R.id.postWebView));
        // The HTML is loaded with the assets folder as base, so the relative stylesheet and script
        // resolve; the next lines check both names and that both files exist in the assets root.
        assertEquals("file:///android_asset/", web.getLastLoadDataWithBaseURL().baseUrl);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("href=\"defaultstyles.css\"") && html.contains("src=\"script.js\"")
                && html.contains("Ushindi wa mabao mawili kwa bila."));
        assertTrue(Arrays.asList(d.getAssets().list("")).containsAll(Arrays.asList("defaultstyles.css", "script.js")));

        // "More news": the other internal post; a tap shows it.
        RecyclerView more = d.findViewById(R.id.more_news);
        // More news lists only the other internal post, so it has one row.
        await(() -> more.getChildCount() == 1);
        more.getChildAt(0).performClick();
        await(() -> text(d, R.id.postTitle).equals("Mvua kubwa yanyesha Dar es Salaam"));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Mvua imenyesha usiku kucha."));

        shadowOf(d).clickMenuItem(R.id.action_sharing);
        Intent send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text begins with the post now shown, so sharing follows the current post, not
        // the first one opened.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Mvua kubwa yanyesha Dar es Salaam"));
    }

    @Test
    public void fontSizeStepsUpAndDownAndIsKept() throws Exception {
        NewsDetails2Activity d = open(1);
        // The sizes rise to the largest, fall back past the start to the smallest, then rise
        // again, so the step direction turns at each end.
        int[] steps = {R.dimen.dimen_text_22sp, R.dimen.dimen_text_26sp, R.dimen.dimen_text_30,
                R.dimen.dimen_text_26sp, R.dimen.dimen_text_22sp, R.dimen.dimen_text_18sp, R.dimen.dimen_text_22sp};
        for (int step : steps) {
            shadowOf(d).clickMenuItem(R.id.action_font_size);
            idle();
            assertEquals(d.getResources().getDimension(step), ((TextView) d.findViewById(R.id.postTitle)).getTextSize(), 0.01);
        }
        NewsDetails2Activity again = open(2);
        // A newly opened screen starts at the last chosen size, so the choice outlives the
        // activity. The WebView zoom is the 28sp dimension in whole pixels plus 50; a 28-pixel
        // dimension would give 78.
        assertEquals(d.getResources().getDimension(R.dimen.dimen_text_22sp), ((TextView) again.findViewById(R.id.postTitle)).getTextSize(), 0.01);
        assertEquals((int) d.getResources().getDimension(R.dimen.dimen_text_28sp) + 50,
                ((WebView) again.findViewById(R.id.postWebView)).getSettings().getTextZoom());
    }

    @Test
    public void externalPostLoadsUrlShowsProgressAndBackWalksHistory() throws Exception {
        // Row 0 is an external post, so NewsDetailsExternalActivity opens.
        NewsDetailsExternalActivity e = open(0);
        WebView web = e.findViewById(R.id.webView);
        ProgressBar progress = e.findViewById(R.id.progressBar);
        assertEquals("http://127.0.0.1:8089/posts/102.html", shadowOf(web).getLastLoadedUrl());
        // The external screen's toolbar shows the posting time rather than the title.
        assertEquals("Posted " + DateFormatter.getInstance().format(1765790000000L), text(e, R.id.toolBarTitle));
        // The progress callback is called by hand: below 100 the bar shows the value, and at 100
        // it is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // A link stays in the WebView (as the engine would, the test records both pages); back walks back, then closes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/posts/103.html");
        assertEquals("http://127.0.0.1:8089/posts/103.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8089/posts/102.html");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8089/posts/103.html");
        back(e);
        // The first back goes back once in the WebView and keeps the screen open; with no history
        // left, the second back finishes it.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(e.isFinishing());
        back(e);
        assertTrue(e.isFinishing());
    }

    @Test
    public void imageTapShowsImageAndLinkOpensAnotherApp() throws Exception {
        NewsDetails2Activity d = open(2);
        WebView web = d.findViewById(R.id.postWebView);
        // The bridge is registered for the page's scripts under the name "Android".
        ImageClickBridge bridge = (ImageClickBridge) shadowOf(web).getJavascriptInterface("Android");
        // clickImage is called off the main thread, so its work has to be posted; idle then runs
        // it.
        Thread js = new Thread(() -> bridge.clickImage("http://127.0.0.1:8089/rain.png")); // the WebView's thread
        js.start();
        js.join();
        idle();
        // The tapped image is shown as a dialog fragment, the first in the manager.
        ImageViewFragment shown = (ImageViewFragment) d.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown.getDialog().isShowing());
        assertEquals("http://127.0.0.1:8089/rain.png", shown.getView().getTag());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link to another site is handled (true) and opens ACTION_VIEW. The intent is started
        // from the application context, and starting outside an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://example.org/habari?id=1")));
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/habari?id=1", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // An image URL is also handled but starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://127.0.0.1:8089/rain.png")));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static WebResourceRequest request(String url) {
        // The proxy answers only getUrl; every other call returns null. For a method returning a
        // primitive, such as isForMainFrame, that null becomes a NullPointerException, so the code
        // under test must call getUrl alone.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    private static String post(int id, String title, boolean internal) {
        // The timestamp is 10 minus the id, so higher ids are older: id 1 gives 9 and id 4 gives
        // 6. isMainBlog is set from the internal flag.
        return String.format("{\"postId\":%d,\"postTitle\":\"%s\",\"postTimestamp\":%d,\"isMainBlog\":%b}", id, title, 10 - id, internal);
    }

    private static boolean bookmarkIcon(Activity a) {
        Drawable icon = shadowOf(a).getOptionsMenu().findItem(R.id.action_bookmarks).getIcon();
        // True when the menu icon was created from ic_bookmark_white_24dp.
        return shadowOf(icon).getCreatedFromResId() == R.drawable.ic_bookmark_white_24dp;
    }

    private void bookmarked(String... titles) throws Exception {
        // Switches to the Bookmarked tab and waits for exactly that many rows. It compares the
        // titles in order, then returns to All Posts so later opens tap the main list.
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        RecyclerView list = homeList(titles.length);
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], text(list.getChildAt(i), R.id.postTitle));
        tabs.getTabAt(0).select();
    }

    @Test
    public void bookmarkToggleOnBothScreensFollowsIconAndBookmarkedTab() throws Exception {
        // A and B are external, C and D internal; their timestamps put A first, so rows 0 to 3 are
        // A, B, C, D.
        feed("posts.json", "[" + post(1, "A", false) + "," + post(2, "B", false) + "," + post(3, "C", true) + "," + post(4, "D", true) + "]");
        rows = 4;
        // Internal post C, reached again through "more news" (D, then C).
        NewsDetails2Activity d = open(2);
        RecyclerView more = d.findViewById(R.id.more_news);
        for (String next : new String[]{"D", "C"}) {
            await(() -> more.getChildCount() == 1 && text(more.getChildAt(0), R.id.more_news_title).equals(next));
            more.getChildAt(0).performClick();
            await(() -> text(d, R.id.postTitle).equals(next));
        }
        // From here on the screen must not switch back to D, not even for a moment.
        List<CharSequence> shown = new ArrayList<>();
        ((TextView) d.findViewById(R.id.postTitle)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence t, int i, int j, int k) { }
            public void onTextChanged(CharSequence t, int i, int j, int k) { shown.add(t.toString()); }
            public void afterTextChanged(Editable e) { }
        });
        // This bookmarks C on the internal screen, before A is bookmarked on the external one.
        shadowOf(d).clickMenuItem(R.id.action_bookmarks);
        NewsDetailsExternalActivity a = open(0);
        assertFalse(bookmarkIcon(a));
        shadowOf(a).clickMenuItem(R.id.action_bookmarks);
        await(() -> bookmarkIcon(a));
        // The Bookmarked tab keeps the main list's order: A, then C.
        bookmarked("A", "C");
        // The internal screen's icon must follow C's new state without being reopened.
        await(() -> bookmarkIcon(d));
        assertFalse(shown.toString(), shown.contains("D"));

        // Another external post starts unbookmarked; A opened again is bookmarked; each screen's tap changes its own post.
        NewsDetailsExternalActivity other = open(1);
        assertFalse(bookmarkIcon(other));
        NewsDetailsExternalActivity again = open(0);
        assertTrue(bookmarkIcon(again));
        // Each tap toggles its own screen's post: B on, A off, C off, which leaves only B
        // bookmarked.
        shadowOf(other).clickMenuItem(R.id.action_bookmarks);
        shadowOf(again).clickMenuItem(R.id.action_bookmarks);
        shadowOf(d).clickMenuItem(R.id.action_bookmarks);
        await(() -> bookmarkIcon(other) && !bookmarkIcon(again) && !bookmarkIcon(d));
        bookmarked("B");
    }

    @Test
    public void deepLinkOpensThatPostOnceStoredAndUnknownIdsNone() throws Exception {
        // Clears the static current post so this screen cannot show one held from earlier.
        NewsDetails2Activity.setCurrentNews(null);
        List<Activity> screens = new ArrayList<>();
        // Ids tried: 103, a stored post; 999, unknown; and "habari", which is not a number.
        for (String id : new String[]{"103", "999", "habari", null}) { // null: a referral without content_id opens nothing
            // org.json's put with a null value removes the key, so the last referral has no
            // content_id.
            io.branch.referral.Branch.setTestReferral(new JSONObject().put("content_id", id).put("uri_tag_type", "news")
                    .put("~channel", "sms").put("+clicked_branch_link", true));
            // Each pass builds a new HomeActivity, which reads the referral during setup and
            // starts the details screen.
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            idle();
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (id == null) assertNull(intent);
            else screens.add(Robolectric.buildActivity(NewsDetails2Activity.class, intent).setup().get());
        }
        // Before the news data has loaded, the screen for 103 shows an empty title; the idle and
        // the services that follow load it.
        assertEquals("", text(screens.get(0), R.id.postTitle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        runStartedServices();
        await(() -> text(screens.get(0), R.id.postTitle).equals("Timu ya taifa yashinda"));
        // The joined text is empty only if both unknown ids left their titles empty.
        assertEquals("", text(screens.get(1), R.id.postTitle) + text(screens.get(2), R.id.postTitle));
    }
}
