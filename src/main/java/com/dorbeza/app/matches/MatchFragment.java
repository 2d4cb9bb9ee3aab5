/*
 * Shows one kind of football match as a paged list. The kind arrives in the arguments set by
 * withType. It picks the empty text and score format and is passed to MediaViewModel.getMatches.
 * Each new PagedList goes to the adapter, the progress bar is hidden and the empty view shows
 * while the list has no rows.
 */
package com.dorbeza.app.matches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.app.R;
import com.dorbeza.app.data.local.MediaViewModel;
import com.dorbeza.app.model.FootballMatch;
import com.dorbeza.app.util.DateFormatter;

import core.mvp.base.BaseFragment;
import paging.adapter.PagedAdapter;

/**
 * Football matches of one kind: 1 upcoming, 2 today, 3 live, 4 played (MediaViewModel.getMatches).
 */
public class MatchFragment extends BaseFragment {
    private static final String TYPE_KEY = "match_type";
    /**
     * Indexed by type, with index 0 as the fallback for missing or unknown types. For example, 3
     * gives "No Live Matches" and 7 gives "No Matches Found".
     */
    private static final String[] EMPTY_TEXTS = {"No Matches Found", "No Upcoming Matches",
            "No Matches Today", "No Live Matches", "No Played Matches"};

    /**
     * Storing the type in the arguments lets it survive recreation of the fragment. Call this
     * before the fragment is added.
     */
    public MatchFragment withType(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        // Without arguments the type is 0, which selects the fallback empty text.
        int type = getArguments() != null ? getArguments().getInt(TYPE_KEY) : 0;
        RecyclerView recyclerView = view.findViewById(R.id.items_list);
        View emptyView = view.findViewById(R.id.emptyView);
        ProgressBar progressBar = view.findViewById(R.id.loading_indicator);
        ((TextView) view.findViewById(R.id.emptyText)).setText(EMPTY_TEXTS[type >= 1 && type <= 4 ? type : 0]);
        // Swipe-to-refresh is off; the list changes only when the database changes.
        view.findViewById(R.id.swipeToRefresh).setEnabled(false);

        MatchAdapter adapter = new MatchAdapter(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // getMatches builds a fresh LiveData with today's bounds, so the day is fixed when this
        // view is created.
        ViewModelProviders.of(this).get(MediaViewModel.class).getMatches(type).observe(this, matches -> {
            adapter.submitList(matches);
            progressBar.setVisibility(View.GONE);
            // isEmpty is rechecked on every new list, so the empty view hides again once matches
            // are stored.
            emptyView.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return view;
    }

    private static class MatchAdapter extends PagedAdapter<FootballMatch, MatchHolder> {
        private final int type;

        MatchAdapter(int type) {
            super(FootballMatch.DIFF_CALLBACK);
            this.type = type;
        }

        @Override
        public MatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MatchHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_view_match_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MatchHolder holder, int position) {
            FootballMatch match = getItem(position);
            // A null item leaves the holder untouched. A recycled row may then still show its
            // earlier match until it is bound again.
            if (match == null) return;
            holder.home.setText(match.getHomeTeamName());
            holder.away.setText(match.getAwayTeamName());
            holder.league.setText(match.getLeagueName());
            // Matches not started yet (upcoming, today) show "vs" instead of a score.
            holder.score.setText(type == 1 || type == 2 ? "vs"
                    : match.getHomeTeamScore() + " - " + match.getAwayTeamScore());
            // " · LIVE" follows the DateFormatter time only when the flag is set. On the live tab
            // every row carries it, since that query keeps only live matches.
            holder.time.setText(DateFormatter.getInstance().format(match.getMatchTimestamp())
                    + (match.isMatchLive() ? " · LIVE" : ""));
        }
    }

    /**
     * Caches the five text views of a row so binding does no view lookups.
     */
    static class MatchHolder extends RecyclerView.ViewHolder {
        final TextView home, away, score, league, time;

        MatchHolder(View view) {
            super(view);
            home = view.findViewById(R.id.match_home_team);
            away = view.findViewById(R.id.match_away_team);
            score = view.findViewById(R.id.match_score);
            league = view.findViewById(R.id.match_league);
            time = view.findViewById(R.id.match_time);
        }
    }
}
