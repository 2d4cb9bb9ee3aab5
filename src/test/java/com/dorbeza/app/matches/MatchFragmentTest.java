/*
 * Hosts MatchFragment instances in a bare BaseActivity and checks each type's list against one
 * shared set of stored matches. show adds each fragment with commitNow, so its view exists on
 * return; every fragment stays attached under its own tag. Type 3 is opened first on an empty
 * table to see its empty message. Five matches are then written straight through the DAO
 * implementation, and the already open list updates without being reopened. rows reads one
 * TextView from each attached row, in child order.
 */
package com.dorbeza.app.matches;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.R;
import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.data.local.FootballMatchDao_Impl;
import com.dorbeza.app.model.FootballMatch;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.mvp.base.BaseActivity;

/** The soccer section's lists: each MatchFragment.withType(1..4) lists only its kind of the stored matches (the VIP panel is HomeActivityTest's). */
public class MatchFragmentTest extends AppTestBase {
    /**
     * One day in milliseconds, 86,400,000; the match times are offsets from now in whole days.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private BaseActivity host;

    private View show(int type) {
        MatchFragment fragment = new MatchFragment().withType(type);
        // commitNow runs the transaction synchronously, so getView is not null on return; all
        // fragments are added into the same content container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "type" + type).commitNow();
        return fragment.getView();
    }

    /**
     * Every match is scored 2 to 1, so any list that shows scores must show "2 - 1".
     */
    private static FootballMatch match(long id, String home, long time, String status, boolean live) {
        FootballMatch m = new FootballMatch();
        m.setMatchId(id);
        m.setHomeTeamName(home);
        m.setMatchTimestamp(time);
        m.setMatchStatus(status);
        m.setMatchLive(live);
        m.setHomeTeamScore(2);
        m.setAwayTeamScore(1);
        return m;
    }

    /**
     * Only attached children are read, so rows counts what is laid out on screen, not the
     * adapter's full size.
     */
    private static List<String> rows(View page, int id) {
        RecyclerView list = page.findViewById(R.id.items_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void eachTypeListsOnlyItsKindOfStoredMatches() throws Exception {
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        View live = show(3);
        await(() -> live.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("No Live Matches", ((TextView) live.findViewById(R.id.emptyText)).getText().toString());

        // Times are relative to the current clock, so which list a match lands in does not depend
        // on the date the test runs.
        long now = System.currentTimeMillis();
        new FootballMatchDao_Impl(AppDatabase.getInstance(app())).insertMatches(Arrays.asList(
                match(1, "Simba", now + 2 * DAY, "NS", false),
                match(2, "Yanga", now, "NS", false),
                match(3, "Azam", now, "2H", true),
                match(4, "Mtibwa", now, "FT", false),
                match(5, "Coastal", now - 3 * DAY, "NS", false)));
        // The insert happens after the fragment was shown, so this wait shows the live list
        // follows the table.
        await(() -> rows(live, R.id.match_home_team).size() == 1);
        assertEquals(View.GONE, live.findViewById(R.id.emptyView).getVisibility());
        assertEquals(Arrays.asList("Azam"), rows(live, R.id.match_home_team));
        assertEquals(Arrays.asList("2 - 1"), rows(live, R.id.match_score));

        // The table is indexed by type minus one. Type 3 holds null because its list was checked
        // above. Type 1 expects the match two days ahead, type 2 the one not started today, type 4
        // the finished one and the one three days back.
        String[][] expected = {{"Simba"}, {"Yanga"}, null, {"Mtibwa", "Coastal"}};
        for (int type : new int[]{1, 2, 4}) {
            View page = show(type);
            List<String> want = Arrays.asList(expected[type - 1]);
            await(() -> rows(page, R.id.match_home_team).equals(want));
            // Only type 4 shows scores; the other lists show "vs" in the score field.
            assertEquals(type == 4 ? "2 - 1" : "vs", rows(page, R.id.match_score).get(0));
        }
    }
}
