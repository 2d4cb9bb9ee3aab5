/*
 * Opens the Youtube tab of the media section inside HomeActivity and checks its list against the
 * served video data. openMedia advances the looper, selects bottom item 1, runs started services
 * and returns the VideoFragment's view. The first test expects the videos newest first, and a tap
 * must start VideoPlayerActivity with that video's id and title. The second serves an error object
 * in videos.json and expects the empty view plus a toast.
 */
package com.dorbeza.app.media.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.home.HomeActivity;
import com.dorbeza.app.media.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The media section's Youtube tab. */
public class VideoFragmentTest extends AppTestBase {

    private View openMedia(HomeActivity home) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        idle();
        runStartedServices();
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoFragment).findFirst().get().getView();
    }

    @Test
    public void servedVideosListedNewestFirstAndTapPlaysThatId() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = openMedia(home).findViewById(R.id.items_list);
        await(() -> list.getChildCount() == 3);
        // These are the served titles newest first; the list must show them in that order.
        String[] titles = {"Michezo leo", "Mahojiano maalum", "Habari za asubuhi"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.video_item_title)).getText().toString());
        }
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the video's id, not a URL; "vid-two" belongs to the first row, the
        // newest video.
        assertEquals("vid-two", intent.getStringExtra("video_uri"));
        assertEquals("Michezo leo", intent.getStringExtra("video_tile"));
    }

    @Test
    public void noVideosShowEmptyTextAndLoaderErrorIsReported() throws Exception {
        // An object with an error field in place of the video list.
        feed("videos.json", "{\"error\": \"quota\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = openMedia(home);
        await(() -> page.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("No Videos Found", ((TextView) page.findViewById(R.id.emptyText)).getText().toString());
        // No rows are attached when the load fails.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.items_list)).getChildCount());
        // idle lets the queued error toast show. The toast text is passed as the assertion
        // message, so a failure shows what was reported.
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Bad video list"));
    }
}
