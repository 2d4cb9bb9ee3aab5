package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.room.j_2;

import lib.common.base.model.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the Media table. Each write binds all seven columns in the order the SQL lists them, so
 * a new column has to go into the SQL text and the binder at the same position.
 */
public final class MediaDaoImpl implements MediaDao {

    private final j_2 __db;
    private final androidx.room.c<Media> __insertionAdapterOfMedia;
    private final androidx.room.b<Media> __updateAdapterOfMedia;
    private final androidx.room.q __deleteAllStatement;

    public MediaDaoImpl(j_2 database) {
        this.__db = database;

        // INSERT OR REPLACE, so a row that conflicts on a unique key is replaced instead of
        // rejected.
        this.__insertionAdapterOfMedia = new androidx.room.c<Media>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `Media` (`mediaCountry`,`mediaStatus`,`mediaStreamUrl`,`mediaType`,`mediaId`,`mediaName`,`mediaIcon`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(g.t.a.f_2 stmt, Media media) {
                // Text columns bind SQL NULL when the getter returns null. Status, type and id are
                // always bound as integers.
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

        // UPDATE OR ABORT, so a constraint violation aborts the statement. The row is matched by
        // the mediaId bound to the last placeholder.
        this.__updateAdapterOfMedia = new androidx.room.b<Media>(database) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `Media` SET `mediaCountry` = ?,`mediaStatus` = ?,`mediaStreamUrl` = ?,`mediaType` = ?,`mediaId` = ?,`mediaName` = ?,`mediaIcon` = ? WHERE `mediaId` = ?";
            }

            @Override
            public void g(g.t.a.f_2 stmt, Media media) {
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

                // Index 8 is the WHERE placeholder. It comes from the same getId() as index 5, so
                // the SET leaves the key unchanged.
                stmt.bindLong(8, media.getId());

            }
        };

        this.__deleteAllStatement = new androidx.room.q(database) {
            @Override
            public String d() {
                return "DELETE FROM Media";
            }
        };
    }

    @Override
    public void refresh() {
        // Same try/finally shape as the writes below; the shared statement goes back after g().
        __db.b();
        final g.t.a.f_2 stmt = __deleteAllStatement.a();
        __db.c();
        try {
            stmt.executeUpdateDelete();
            __db.t();
        } finally {
            __db.g();
            __deleteAllStatement.f(stmt);
        }
    }


    @Override
    public List<Long> insertMedia(List<Media> media) {
        // Each write calls the adapter inside try/finally. __db.g() runs even when binding or the
        // statement throws, and __db.t() is reached only when the adapter returns normally.
        __db.b();
        __db.c();

        List<Long> ids;
        try {
            ids = __insertionAdapterOfMedia.j(media);
            __db.t();
        } finally {
            __db.g();
        }

        return ids;
    }

    @Override
    public int updateMedia(List<Media> media) {
        __db.b();
        __db.c();

        int count;
        try {
            count = __updateAdapterOfMedia.h(media) + 0;
            __db.t();
        } finally {
            __db.g();
        }

        return count;
    }

    @Override
    public g.r.d.a<Integer, Media> getMediaByType(int type) {
        // Only rows of the given type with mediaStatus 1, ordered by name. The single placeholder
        // is bound to type just below.
        final androidx.room.m_2 statement = androidx.room.m_2.g("SELECT * FROM Media WHERE mediaType =? AND mediaStatus = '1' ORDER BY mediaName", 1);

        statement.bindLong(1, type);

        return new g.r.d.a<Integer, Media>() {
            @Override
            public androidx.room.t.a<Media> a() {
                return new androidx.room.t.a<Media>(__db, statement, false, "Media") {
                    @Override
                    protected List<Media> m(Cursor cursor) {
                        // Column indexes are looked up by name once per cursor, so the column
                        // order of SELECT * does not matter.
                        final int mediaCountryIndex = androidx.room.u.b.b(cursor, "mediaCountry");
                        final int mediaStatusIndex = androidx.room.u.b.b(cursor, "mediaStatus");
                        final int mediaStreamUrlIndex = androidx.room.u.b.b(cursor, "mediaStreamUrl");
                        final int mediaTypeIndex = androidx.room.u.b.b(cursor, "mediaType");
                        final int mediaIdIndex = androidx.room.u.b.b(cursor, "mediaId");
                        final int mediaNameIndex = androidx.room.u.b.b(cursor, "mediaName");
                        final int mediaIconIndex = androidx.room.u.b.b(cursor, "mediaIcon");

                        // Sized to the row count. Each row is read into a fresh Media.
                        final List<Media> list = new ArrayList<>(cursor.getCount());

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
