/*
 * Holds one football match: team names, icons and scores, league, status, live flag and kick-off
 * time, as plain fields with getters and setters. DIFF_CALLBACK tells a paged list which rows are
 * the same match and which need rebinding. The fields start at Java defaults: null strings, zero
 * scores and ids, and live set to false.
 */
package com.dorbeza.app.model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One row of the FootballMatch table. matchTimestamp is the kick-off time in milliseconds since the
 * epoch, matchLive is true while the match is being played, and matchStatus "FT" marks a finished
 * match.
 */
public class FootballMatch {
    private String homeTeamName;
    private String awayTeamName;
    /**
     * matchDateTime is stored separately as text. Nothing here derives one of these values from
     * the other, so both must be set.
     */
    private long matchTimestamp;
    private long matchId;
    private String leagueName;
    private String matchStatus;
    private boolean matchLive;
    private String homeTeamIcon;
    /**
     * An int that is kept apart from leagueName and leagueIcon; nothing here links the three.
     */
    private int matchLeague;
    private String leagueIcon;
    private String awayTeamIcon;
    private int awayTeamScore;
    private int homeTeamScore;
    private String matchDateTime;

    public static final DiffUtil.ItemCallback<FootballMatch> DIFF_CALLBACK = new DiffUtil.ItemCallback<FootballMatch>() {
        @Override
        public boolean areItemsTheSame(FootballMatch oldItem, FootballMatch newItem) {
            // Rows match by matchId alone. Two matches with no id set both have 0 and would count
            // as the same item.
            return oldItem.matchId == newItem.matchId;
        }

        @Override
        public boolean areContentsTheSame(FootballMatch oldItem, FootballMatch newItem) {
            // Only the kick-off time, live flag, both scores and status are compared. A score
            // change from 1-0 to 2-0 rebinds the row. Changed team names, icons, league fields or
            // matchDateTime alone do not.
            return oldItem.matchTimestamp == newItem.matchTimestamp
                    && oldItem.matchLive == newItem.matchLive
                    && oldItem.homeTeamScore == newItem.homeTeamScore
                    && oldItem.awayTeamScore == newItem.awayTeamScore
                    && Objects.equals(oldItem.matchStatus, newItem.matchStatus);
        }
    };

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public long getMatchTimestamp() {
        return matchTimestamp;
    }

    public void setMatchTimestamp(long matchTimestamp) {
        this.matchTimestamp = matchTimestamp;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public boolean isMatchLive() {
        return matchLive;
    }

    public void setMatchLive(boolean matchLive) {
        this.matchLive = matchLive;
    }

    public String getHomeTeamIcon() {
        return homeTeamIcon;
    }

    public void setHomeTeamIcon(String homeTeamIcon) {
        this.homeTeamIcon = homeTeamIcon;
    }

    public int getMatchLeague() {
        return matchLeague;
    }

    public void setMatchLeague(int matchLeague) {
        this.matchLeague = matchLeague;
    }

    public String getLeagueIcon() {
        return leagueIcon;
    }

    public void setLeagueIcon(String leagueIcon) {
        this.leagueIcon = leagueIcon;
    }

    public String getAwayTeamIcon() {
        return awayTeamIcon;
    }

    public void setAwayTeamIcon(String awayTeamIcon) {
        this.awayTeamIcon = awayTeamIcon;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public void setMatchDateTime(String matchDateTime) {
        this.matchDateTime = matchDateTime;
    }
}
