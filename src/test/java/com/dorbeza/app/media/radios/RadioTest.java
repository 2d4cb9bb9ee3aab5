/*
 * Serves a media feed of three radio stations, then opens the Radio tab of the TV/Radio section
 * and taps the middle station. Each stream URL is registered with ShadowMediaPlayer first, so the
 * player can prepare it. The tap must start PlayAudioActivity with an intent that carries the
 * whole list. The player then steps through all three stations with its next button and wraps from
 * the last back to the first.
 */
package com.dorbeza.app.media.radios;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The Radio tab of the TV/Radio section and the radio player. */
public class RadioTest extends AppTestBase {

    @Test
    public void radioTapPlaysThatStationWithWholePlaylist() throws Exception {
        // Each entry is prefixed with a comma, and substring(1) drops the first one to make a
        // valid JSON array.
        String radios = "";
        for (String station : new String[]{"Mwangaza", "Pwani", "Tumaini"}) {
            String url = "http://127.0.0.1:8089/live/" + station + ".mp3";
            // The media info gives each URL a 10 ms preparation delay, so preparation completes
            // within the one-second idles below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(-1, 10));
            radios += String.format(",{\"mediaId\": %d, \"mediaType\": 2, \"mediaName\": \"Radio %s\", \"mediaStreamUrl\": \"%s\"}",
                    station.length(), station, url);
        }
        feed("media.json", "[" + radios.substring(1) + "]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        idle();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        // Services started once the tab was shown are run here so the station list can load.
        runStartedServices();
        RadioFragment radio = (RadioFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RadioFragment).findFirst().get();
        // recyclerView is a field of RadioFragment, reachable because the test is in the same
        // package.
        await(() -> radio.recyclerView.getChildCount() == 3);
        assertEquals("Radio Mwangaza", text(radio.recyclerView.getChildAt(0), R.id.txt_radio_name));

        // Child 1 is Radio Pwani, so the player must start on that station.
        radio.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayAudioActivity.class.getName(), intent.getComponent().getClassName());
        PlayAudioActivity player = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
        View screen = player.getWindow().getDecorView();
        for (String station : new String[]{"Radio Pwani", "Radio Tumaini", "Radio Mwangaza"}) { // "next" wraps round the playlist
            // The one-second idle lets the station prepare so its status shows Playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(station, text(screen, R.id.audio_title));
            assertEquals("Playing", text(screen, R.id.audio_status));
            player.findViewById(R.id.audio_next).performClick();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
