/*
 * Implements MediaDao over Room for the Media table. The constructor builds an insert adapter, an
 * update adapter and a shared delete statement, all tied to the given RoomDatabase. Each write
 * method runs its adapter or statement inside a transaction on that same database. insertMedia
 * uses INSERT OR REPLACE, so a row that conflicts with an existing key is replaced rather than
 * rejected. updateMedia matches rows by mediaId and returns how many changed. getMediaByType
 * returns a paging factory whose data sources run a limit/offset query filtered by type and
 * status, ordered by name, and turn each cursor row back into a Media.
 */
package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import lib.common.base.model.Media;

import java.util.ArrayList;
import java.util.List;

public final class MediaDaoImpl implements MediaDao {

    private final RoomDatabase __db;
    /**
     * Binds Media fields to the seven placeholders of the INSERT; insertMedia hands it whole
     * lists.
     */
    private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;
    /**
     * Binds eight values: the seven columns, then mediaId again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Media> __updateAdapterOfMedia;
    /**
     * Reusable DELETE statement; each acquire() must be paired with a release(), as refresh does.
     */
    private final SharedSQLiteStatement __deleteAllStatement;

    public MediaDaoImpl(RoomDatabase database) {
        this.__db = database;

        this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Media` (`mediaCountry`,`mediaStatus`,`mediaStreamUrl`,`mediaType`,`mediaId`,`mediaName`,`mediaIcon`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Media media) {
                // Placeholder order must match the column list in createQuery: 1 country, 2
                // status, 3 stream URL, 4 type, 5 id, 6 name, 7 icon. Null strings are bound as
                // SQL NULL, while status, type and id are bound with bindLong every time.
                if (media.getCountry() == null)
                    stmt.bindNull(1);
                else
                    stmt.bindString(1, media.getCountry());

                stmt.bindLong(2, media.getStatus());

                if (media.getStreamUrl() == null)
                    stmt.bindNull(3);
                else
                    stmt.bindString(3, media.getStreamUrl());

                stmt.bindLong(4, media.getType());

                stmt.bindLong(5, media.getId());

                if (media.getName() == null)
                    stmt.bindNull(6);
                else
                    stmt.bindString(6, media.getName());

                if (media.getIcon() == null)
                    stmt.bindNull(7);
                else
                    stmt.bindString(7, media.getIcon());

            }
        };

        this.__updateAdapterOfMedia = new EntityDeletionOrUpdateAdapter<Media>(database) {
            @Override
            public String createQuery() {
                // With UPDATE OR ABORT, a constraint conflict aborts the statement instead of
                // replacing rows.
                return "UPDATE OR ABORT `Media` SET `mediaCountry` = ?,`mediaStatus` = ?,`mediaStreamUrl` = ?,`mediaType` = ?,`mediaId` = ?,`mediaName` = ?,`mediaIcon` = ? WHERE `mediaId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Media media) {
                if (media.getCountry() == null)
                    stmt.bindNull(1);
                else
                    stmt.bindString(1, media.getCountry());

                stmt.bindLong(2, media.getStatus());

                if (media.getStreamUrl() == null)
                    stmt.bindNull(3);
                else
                    stmt.bindString(3, media.getStreamUrl());

                stmt.bindLong(4, media.getType());

                stmt.bindLong(5, media.getId());

                if (media.getName() == null)
                    stmt.bindNull(6);
                else
                    stmt.bindString(6, media.getName());

                if (media.getIcon() == null)
                    stmt.bindNull(7);
                else
                    stmt.bindString(7, media.getIcon());

                // Placeholder 8 is the WHERE key and equals placeholder 5, so mediaId is rewritten
                // to its own value. A Media whose id has no row updates nothing.
                stmt.bindLong(8, media.getId());

            }
        };

        this.__deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of Media is removed.
                return "DELETE FROM Media";
            }
        };
    }

    @Override
    public void refresh() {
        // Same try/finally shape as the writes below; the shared statement goes back after
        // endTransaction().
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which refresh discards.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAllStatement.release(stmt);
        }
    }


    @Override
    public List<Long> insertMedia(List<Media> media) {
        // Each write calls the adapter inside try/finally. __db.endTransaction() runs even when
        // binding or the statement throws, and __db.setTransactionSuccessful() is reached only when
        // the adapter returns normally.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        List<Long> ids;
        try {
            // insertAndReturnIdsList runs the statement once per element and returns the row ids
            // in list order; an empty list gives an empty result.
            ids = __insertionAdapterOfMedia.insertAndReturnIdsList(media);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

        return ids;
    }

    @Override
    public int updateMedia(List<Media> media) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        int count;
        try {
            // handleMultiple adds up the rows changed by each element, e.g. three Media of which
            // two have rows give 2.
            count = __updateAdapterOfMedia.handleMultiple(media) + 0;
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

        return count;
    }

    @Override
    public DataSource.Factory<Integer, Media> getMediaByType(int type) {
        // One argument. Only rows whose mediaType equals it and whose mediaStatus matches '1' are
        // returned, sorted by mediaName.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Media WHERE mediaType =? AND mediaStatus = '1' ORDER BY mediaName", 1);

        // The type is bound once here, so every data source this factory creates shares the same
        // bound query.
        statement.bindLong(1, type);

        return new DataSource.Factory<Integer, Media>() {
            @Override
            public LimitOffsetDataSource<Media> create() {
                // LimitOffsetDataSource pages by adding LIMIT/OFFSET to the query. false means it
                // does not wrap loads in a transaction, and the "Media" table name lets it
                // invalidate itself when that table changes, so a paged list reloads after
                // refresh, insertMedia or updateMedia.
                return new LimitOffsetDataSource<Media>(__db, statement, false, "Media") {
                    @Override
                    protected List<Media> convertRows(Cursor cursor) {
                        // Column indexes are looked up by name once per page;
                        // getColumnIndexOrThrow fails at once if a column is missing from the
                        // result.
                        final int mediaCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaCountry");
                        final int mediaStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaStatus");
                        final int mediaStreamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaStreamUrl");
                        final int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType");
                        final int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                        final int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaName");
                        final int mediaIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaIcon");

                        // cursor.getCount() only sizes the list up front.
                        final List<Media> list = new ArrayList<>(cursor.getCount());

                        // The cursor starts before the first row, so each row is read once; an
                        // empty page returns an empty list.
                        while (cursor.moveToNext()) {
                            final Media _item = new Media();

                            _item.setCountry(cursor.getString(mediaCountryIndex));
                            _item.setStatus(cursor.getInt(mediaStatusIndex));
                            _item.setStreamUrl(cursor.getString(mediaStreamUrlIndex));
                            _item.setType(cursor.getInt(mediaTypeIndex));
                            _item.setId(cursor.getInt(mediaIdIndex));
                            _item.setName(cursor.getString(mediaNameIndex));
                            _item.setIcon(cursor.getString(mediaIconIndex));

                            list.add(_item);
                        }

                        return list;
                    }
                };
            }
        };
    }
}
