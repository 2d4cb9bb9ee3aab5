/*
 * Implements VideoDao on the shared RoomDatabase with a batch upsert inside one transaction and a
 * paged query over the whole table. The insert adapter is built once and binds each Video by
 * position. The paging factory wraps one prepared query in LimitOffsetDataSource instances, which
 * reload when Video changes and map rows back by column name.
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

import com.dorbeza.app.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the Video table. Binds follow the column order of the INSERT text.
 */
public final class VideoDao_Impl implements VideoDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Video> insertionAdapter;

    public VideoDao_Impl(final RoomDatabase database) {
        this.database = database;
        // A video already stored under the same videoId is replaced.
        this.insertionAdapter = new EntityInsertionAdapter<Video>(database) {
            @Override
            public String createQuery() {
                // The four placeholders are bound at indexes 1 to 4 below, in this column order. A
                // new column needs both a name here and a matching bind.
                return "INSERT OR REPLACE INTO `Video` (`videoId`,`videoTitle`,`videoThumbnail`,`videoTimestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Video value) {
                // Null strings are bound as SQL NULL, since bindString is never handed null.
                if (value.getVideoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVideoId());
                }
                if (value.getVideoTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVideoTitle());
                }
                if (value.getVideoThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVideoThumbnail());
                }
                // videoTimestamp is always bound as a number and is the key getPaged sorts on,
                // largest first.
                stmt.bindLong(4, value.getVideoTimestamp());
            }
        };
    }

    @Override
    public List<Long> insertVideos(final List<Video> videos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction covers the batch. A failure on any video rolls back the ones before
            // it, so nothing is written.
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(videos);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public DataSource.Factory<Integer, Video> getPaged() {
        final String _sql = "SELECT * FROM Video ORDER BY videoTimestamp DESC";
        // The query has no bind arguments. Every DataSource the factory creates captures this one
        // statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, Video>() {
            @Override
            public LimitOffsetDataSource<Video> create() {
                // Registering the "Video" table makes each insertVideos call invalidate the
                // current DataSource, so the PagedList reloads with the new rows.
                return new LimitOffsetDataSource<Video>(database, _statement, false, "Video") {
                    @Override
                    protected List<Video> convertRows(final Cursor cursor) {
                        // Columns are located by name once per page, so the mapping does not rely
                        // on the order of SELECT *. A missing column throws.
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                        final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(cursor, "videoTitle");
                        final int _cursorIndexOfVideoThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "videoThumbnail");
                        final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "videoTimestamp");
                        // getCount is the size of this page only, because the data source wraps
                        // the query with LIMIT and OFFSET.
                        final List<Video> _result = new ArrayList<Video>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final Video _item = new Video();
                            _item.setVideoId(cursor.getString(_cursorIndexOfVideoId));
                            _item.setVideoTitle(cursor.getString(_cursorIndexOfVideoTitle));
                            _item.setVideoThumbnail(cursor.getString(_cursorIndexOfVideoThumbnail));
                            _item.setVideoTimestamp(cursor.getLong(_cursorIndexOfVideoTimestamp));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
