/*
 * Implements FootballMatchDao on the shared RoomDatabase. Writes go through one INSERT OR REPLACE
 * adapter inside a transaction. Reads pick one of four SQL filters by kind and bind the finished
 * status and the day bounds. The query is wrapped in a Paging factory whose LimitOffsetDataSource
 * reruns it page by page and is invalidated when FootballMatch changes. Each row is mapped back to
 * a FootballMatch by column name.
 */
package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorbeza.app.model.FootballMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the FootballMatch table. Binds follow the column order of the INSERT text.
 */
public final class FootballMatchDao_Impl implements FootballMatchDao {
    /**
     * matchStatus of a finished match.
     */
    private static final String STATUS_FINISHED = "FT";

    private final RoomDatabase database;

    private final EntityInsertionAdapter<FootballMatch> insertionAdapter;

    public FootballMatchDao_Impl(final RoomDatabase database) {
        this.database = database;
        // A match already stored under the same matchId is replaced.
        this.insertionAdapter = new EntityInsertionAdapter<FootballMatch>(database) {
            @Override
            public String createQuery() {
                // There are fourteen placeholders, and their positions are the bind indexes below.
                // Adding or reordering a column means changing both this column list and every
                // bind index.
                return "INSERT OR REPLACE INTO `FootballMatch` (`homeTeamName`,`awayTeamName`,`matchTimestamp`,`matchId`,`leagueName`,`matchStatus`,`matchLive`,`homeTeamIcon`,`matchLeague`,`leagueIcon`,`awayTeamIcon`,`awayTeamScore`,`homeTeamScore`,`matchDateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final FootballMatch value) {
                // bindString is never handed null; a missing string is stored as SQL NULL.
                if (value.getHomeTeamName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHomeTeamName());
                }
                if (value.getAwayTeamName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAwayTeamName());
                }
                // getByKind compares this value with epoch-millisecond day bounds from
                // MediaViewModel. A timestamp in another unit lands in the wrong kind.
                stmt.bindLong(3, value.getMatchTimestamp());
                // matchId decides replacement: storing the same match again overwrites the old
                // row, so refreshed scores and status replace stale ones.
                stmt.bindLong(4, value.getMatchId());
                if (value.getLeagueName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLeagueName());
                }
                if (value.getMatchStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMatchStatus());
                }
                // The boolean is stored as 1 or 0. The live query tests matchLive <> 0 and the
                // other kinds test matchLive = 0.
                stmt.bindLong(7, value.isMatchLive() ? 1 : 0);
                if (value.getHomeTeamIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHomeTeamIcon());
                }
                stmt.bindLong(9, value.getMatchLeague());
                if (value.getLeagueIcon() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLeagueIcon());
                }
                if (value.getAwayTeamIcon() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAwayTeamIcon());
                }
                stmt.bindLong(12, value.getAwayTeamScore());
                stmt.bindLong(13, value.getHomeTeamScore());
                if (value.getMatchDateTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMatchDateTime());
                }
            }
        };
    }

    @Override
    public List<Long> insertMatches(final List<FootballMatch> matches) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction covers the whole list, so a failure part way rolls back the rows
            // already written.
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(matches);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public DataSource.Factory<Integer, FootballMatch> getByKind(final int kind, final long dayStart, final long dayEnd) {
        final RoomSQLiteQuery _statement;
        // Example with today as [dayStart, dayEnd): a non-live, unfinished match at dayEnd - 1 is
        // today and one at exactly dayEnd is upcoming. A non-live match from yesterday is played
        // whatever its status.
        switch (kind) {
            case KIND_UPCOMING:
                // IFNULL turns a NULL status into an empty string. A match with no status then
                // still passes the "not FT" test instead of failing the NULL comparison.
                _statement = RoomSQLiteQuery.acquire("SELECT * FROM FootballMatch WHERE matchLive = 0 AND IFNULL(matchStatus, '') <> ? AND matchTimestamp >= ? ORDER BY matchTimestamp", 2);
                _statement.bindString(1, STATUS_FINISHED);
                _statement.bindLong(2, dayEnd);
                break;
            case KIND_TODAY:
                // The range is half-open: a kick-off exactly at dayStart is today and one exactly
                // at dayEnd is upcoming, so no match shows in both lists.
                _statement = RoomSQLiteQuery.acquire("SELECT * FROM FootballMatch WHERE matchLive = 0 AND IFNULL(matchStatus, '') <> ? AND matchTimestamp >= ? AND matchTimestamp < ? ORDER BY matchTimestamp", 3);
                _statement.bindString(1, STATUS_FINISHED);
                _statement.bindLong(2, dayStart);
                _statement.bindLong(3, dayEnd);
                break;
            case KIND_LIVE:
                // Live matches are listed whatever their status or date. A match flagged live and
                // "FT" therefore shows only here.
                _statement = RoomSQLiteQuery.acquire("SELECT * FROM FootballMatch WHERE matchLive <> 0 ORDER BY matchTimestamp", 0);
                break;
            case KIND_PLAYED:
                // Either test is enough: an "FT" match of today counts, and so does a match from
                // before today without "FT". A NULL status fails the equality test, but such a
                // match still qualifies by date.
                _statement = RoomSQLiteQuery.acquire("SELECT * FROM FootballMatch WHERE matchLive = 0 AND (matchStatus = ? OR matchTimestamp < ?) ORDER BY matchTimestamp DESC", 2);
                _statement.bindString(1, STATUS_FINISHED);
                _statement.bindLong(2, dayStart);
                break;
            default:
                // Throws before any statement is acquired, so nothing is left to release.
                throw new IllegalArgumentException("Unknown match kind " + kind);
        }
        // Every DataSource this factory creates shares the one bound statement. Each invalidation
        // produces a new DataSource that reruns it.
        return new DataSource.Factory<Integer, FootballMatch>() {
            @Override
            public LimitOffsetDataSource<FootballMatch> create() {
                // Room watches the table named here. Any write to FootballMatch, including
                // insertMatches, invalidates the source so the paged list reloads.
                return new LimitOffsetDataSource<FootballMatch>(database, _statement, false, "FootballMatch") {
                    @Override
                    protected List<FootballMatch> convertRows(final Cursor cursor) {
                        // Column positions are found by name once per page, so the mapping does
                        // not depend on the order of SELECT *. A missing column throws.
                        final int _cursorIndexOfHomeTeamName = CursorUtil.getColumnIndexOrThrow(cursor, "homeTeamName");
                        final int _cursorIndexOfAwayTeamName = CursorUtil.getColumnIndexOrThrow(cursor, "awayTeamName");
                        final int _cursorIndexOfMatchTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "matchTimestamp");
                        final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
                        final int _cursorIndexOfLeagueName = CursorUtil.getColumnIndexOrThrow(cursor, "leagueName");
                        final int _cursorIndexOfMatchStatus = CursorUtil.getColumnIndexOrThrow(cursor, "matchStatus");
                        final int _cursorIndexOfMatchLive = CursorUtil.getColumnIndexOrThrow(cursor, "matchLive");
                        final int _cursorIndexOfHomeTeamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "homeTeamIcon");
                        final int _cursorIndexOfMatchLeague = CursorUtil.getColumnIndexOrThrow(cursor, "matchLeague");
                        final int _cursorIndexOfLeagueIcon = CursorUtil.getColumnIndexOrThrow(cursor, "leagueIcon");
                        final int _cursorIndexOfAwayTeamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "awayTeamIcon");
                        final int _cursorIndexOfAwayTeamScore = CursorUtil.getColumnIndexOrThrow(cursor, "awayTeamScore");
                        final int _cursorIndexOfHomeTeamScore = CursorUtil.getColumnIndexOrThrow(cursor, "homeTeamScore");
                        final int _cursorIndexOfMatchDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "matchDateTime");
                        // getCount is the size of this page only, because the data source adds
                        // LIMIT and OFFSET to the query.
                        final List<FootballMatch> _result = new ArrayList<FootballMatch>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final FootballMatch _item = new FootballMatch();
                            _item.setHomeTeamName(cursor.getString(_cursorIndexOfHomeTeamName));
                            _item.setAwayTeamName(cursor.getString(_cursorIndexOfAwayTeamName));
                            _item.setMatchTimestamp(cursor.getLong(_cursorIndexOfMatchTimestamp));
                            _item.setMatchId(cursor.getLong(_cursorIndexOfMatchId));
                            _item.setLeagueName(cursor.getString(_cursorIndexOfLeagueName));
                            _item.setMatchStatus(cursor.getString(_cursorIndexOfMatchStatus));
                            // Any nonzero stored value reads back as live, matching the <> 0 test
                            // of the live query.
                            _item.setMatchLive(cursor.getInt(_cursorIndexOfMatchLive) != 0);
                            _item.setHomeTeamIcon(cursor.getString(_cursorIndexOfHomeTeamIcon));
                            _item.setMatchLeague(cursor.getInt(_cursorIndexOfMatchLeague));
                            _item.setLeagueIcon(cursor.getString(_cursorIndexOfLeagueIcon));
                            _item.setAwayTeamIcon(cursor.getString(_cursorIndexOfAwayTeamIcon));
                            _item.setAwayTeamScore(cursor.getInt(_cursorIndexOfAwayTeamScore));
                            _item.setHomeTeamScore(cursor.getInt(_cursorIndexOfHomeTeamScore));
                            _item.setMatchDateTime(cursor.getString(_cursorIndexOfMatchDateTime));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
