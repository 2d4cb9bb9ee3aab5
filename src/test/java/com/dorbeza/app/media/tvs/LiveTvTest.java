/*
 * Drives the Live TV tab from the media feed, then TvPlayerActivity on its own. The first test
 * starts from an empty feed to see the empty text, then adds a channel with no stream URL in front
 * of the served ones and refreshes the same fragment, which must update in place. A tap chooses
 * the player by the entry's stream value: the .m3u8 address opens TvPlayerActivity, while a value
 * with no dot, the empty one included, opens VideoPlayerActivity. The second test builds the
 * player for four URL forms and checks the source type, spinner, title and how pause, resume and
 * destroy change the player.
 */
package com.dorbeza.app.media.tvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.home.HomeActivity;
import com.dorbeza.app.media.videoplayer.VideoPlayerActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The Live TV tab of the TV/Radio section and the TV player. */
public class LiveTvTest extends AppTestBase {

    /**
     * Live TV is the first tab of section 3 and is shown when the section opens, so no tab is
     * selected here.
     */
    private LiveTvFragment openLiveTv() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        idle();
        runStartedServices();
        return (LiveTvFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveTvFragment).findFirst().get();
    }

    /**
     * The row's name is checked before the click, so a change in row order fails here rather than
     * at the intent. The click goes to radio_holder_wrapper inside the row.
     */
    private Intent tap(LiveTvFragment tv, int row, String name) {
        View item = tv.recyclerView.getChildAt(row);
        assertEquals(name, ((TextView) item.findViewById(R.id.txt_radio_name)).getText().toString());
        item.findViewById(R.id.radio_holder_wrapper).performClick();
        return shadowOf(tv.getActivity()).getNextStartedActivity();
    }

    @Test
    public void channelsFromMediaFeedOpenPlayerByUrlAndEmptyFeedShowsEmptyText() throws Exception {
        // The served media.json is read before it is replaced, so it can be rebuilt with one extra
        // channel below.
        String served = new String(java.nio.file.Files.readAllBytes(new java.io.File(feeds, "media.json").toPath()));
        feed("media.json", "[]");
        LiveTvFragment tv = openLiveTv();
        await(() -> tv.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(tv.getString(R.string.empty_tv), tv.emptyText.getText().toString());
        // replaceFirst puts the new channel first in the array; "\\[" escapes the bracket for the
        // regular expression. The channel still lands at row 1, so the list is not in feed order.
        feed("media.json", served.replaceFirst("\\[", "[{\"mediaId\": 5, \"mediaType\": 1, \"mediaName\": \"Kituo TV\"},"));
        // onRefresh is called directly, so it does what a swipe would.
        tv.onRefresh(); // pull to refresh
        runStartedServices();
        // Three rows: the added channel plus the two served ones.
        await(() -> tv.recyclerView.getChildCount() == 3);
        assertEquals(View.GONE, tv.emptyView.getVisibility());

        Intent player = tap(tv, 2, "Taifa TV");
        assertEquals(TvPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/live/taifa.m3u8", player.getStringExtra("video_uri"));
        assertEquals("Taifa TV", player.getStringExtra("video_tile"));
        Intent video = tap(tv, 0, "Bunge TV");
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("bungetv", video.getStringExtra("video_uri"));
        Intent noUrl = tap(tv, 1, "Kituo TV"); // no stream URL: stored as "", so no dot
        assertEquals("", noUrl.getStringExtra("video_uri"));
        // Setup of VideoPlayerActivity with an empty video_uri must complete without throwing.
        Robolectric.buildActivity(VideoPlayerActivity.class, noUrl).setup();
    }

    @Test
    public void playerPicksSourceByUrlShowsSpinnerAndTitlePausesResumesReleases() {
        // Each URL's position in the array is the source type the player must report, so the order
        // .mpd, .ism/Manifest, .m3u8, .mp4 must be kept.
        String[] urls = {"http://h/a/live.mpd", "http://h/a/live.ism/Manifest", "http://h/a/live.m3u8", "http://h/a/live.mp4"};
        for (int type = 0; type < urls.length; type++) {
            ActivityController<TvPlayerActivity> controller = Robolectric.buildActivity(TvPlayerActivity.class,
                    TvPlayerActivity.createIntent(app(), urls[type], "Taifa TV")).setup();
            TvPlayerActivity player = controller.get();
            SimpleExoPlayer exo = (SimpleExoPlayer) player.videoFullScreenPlayer.getPlayer();
            // The URL is the assertion message, so a failure names the form that went wrong.
            assertEquals(urls[type], type, exo.getMediaSource().getType());
            assertEquals(urls[type], exo.getMediaSource().getUri().toString());
            assertEquals("Taifa TV", player.title.getText().toString());
            idle();
            // Once idle has let the player become ready, the spinner is hidden.
            assertEquals(View.GONE, player.spinnerVideoDetails.getVisibility());
            exo.prepare(exo.getMediaSource()); // buffering again
            // Preparing again puts the player back into buffering; runOneTask delivers only that
            // change, so the spinner is seen shown before the next idle hides it.
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(View.VISIBLE, player.spinnerVideoDetails.getVisibility());
            idle();
            assertEquals(View.GONE, player.spinnerVideoDetails.getVisibility());

            controller.pause(); // e.g. a dialog on top: paused, not stopped
            // Pausing alone clears playWhenReady, and resuming sets it again.
            assertEquals(false, exo.getPlayWhenReady());
            controller.resume();
            assertEquals(true, exo.getPlayWhenReady());
            controller.pause().stop().destroy();
            // After destroy the player is in state 1, idle, and its media source has been cleared.
            assertEquals(1, exo.getPlaybackState());
            assertNull(exo.getMediaSource());
        }
    }
}
