/*
 * Opens the settings screen and clicks both preference rows, which flips AppConfig's card layout
 * and column settings from their defaults. It then starts HomeActivity and checks that its rows
 * are cards, which have a title but no summary.
 */
package com.dorbeza.app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.home.HomeActivity;
import com.dorbeza.app.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The settings screen's switches are the preferences AppConfig reads; card layout changes the news rows. */
public class SettingsActivityTest extends AppTestBase {

    @Test
    public void switchesStoreCardLayoutAndColumns() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Exactly two preferences, one for each switch clicked below.
        assertEquals(2, list.getAdapter().getCount());
        AppConfig config = AppConfig.getInstance();
        assertFalse(config.isCardLayout());
        assertTrue(config.isSingleColumn());
        // Clicking each row through performItemClick, with the adapter's own view, toggles that
        // row's switch once.
        for (int i = 0; i < 2; i++) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertTrue(config.isCardLayout());
        assertFalse(config.isSingleColumn());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Same start as the news tests: idle the looper, run the sync service, then wait for the
        // three feed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        runStartedServices();
        RecyclerView rows = home.findViewById(R.id.items_list);
        await(() -> rows.getChildCount() == 3);
        assertNotNull(rows.getChildAt(0).findViewById(R.id.postTitle));
        assertNull(rows.getChildAt(0).findViewById(R.id.postSummary));
    }
}
