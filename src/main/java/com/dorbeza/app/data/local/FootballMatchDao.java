/*
 * Contract for storing football matches and paging them by kind. The KIND_* codes choose one of
 * four filters over the same table.
 */
package com.dorbeza.app.data.local;

import androidx.paging.DataSource;

import com.dorbeza.app.model.FootballMatch;

import java.util.List;

public interface FootballMatchDao {

    /**
     * The only four kind codes getByKind accepts. The implementation throws on any other value.
     */
    int KIND_UPCOMING = 1;
    int KIND_TODAY = 2;
    int KIND_LIVE = 3;
    int KIND_PLAYED = 4;

    /**
     * Inserts or replaces (same matchId) the matches; returns their row ids in input order.
     */
    List<Long> insertMatches(List<FootballMatch> matches);

    /**
     * Matches of one kind, with today being [dayStart, dayEnd) in milliseconds:
     * live (3) has matchLive set; played (4) is not live and has status "FT" or kicked off before
     * today; today (2) and upcoming (1) are not live, not "FT", and kick off today or from dayEnd
     * on. Played comes newest first, the others by kick-off time.
     */
    DataSource.Factory<Integer, FootballMatch> getByKind(int kind, long dayStart, long dayEnd);
}
