package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;

import com.dorbeza.app.model.Video;

import g.r.d;
import g.t.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the Video table. Binds follow the column order of the INSERT text.
 */
public final class VideoDao_Impl implements VideoDao {
    private final j_2 database;

    private final androidx.room.c<Video> insertionAdapter;

    public VideoDao_Impl(final j_2 database) {
        this.database = database;
        // A video already stored under the same videoId is replaced.
        this.insertionAdapter = new androidx.room.c<Video>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `Video` (`videoId`,`videoTitle`,`videoThumbnail`,`videoTimestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(final f_2 stmt, final Video value) {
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
                stmt.bindLong(4, value.getVideoTimestamp());
            }
        };
    }

    @Override
    public List<Long> insertVideos(final List<Video> videos) {
        database.b();
        database.c();
        try {
            final List<Long> _result = insertionAdapter.j(videos);
            database.t();
            return _result;
        } finally {
            database.g();
        }
    }

    @Override
    public d.a<Integer, Video> getPaged() {
        final String _sql = "SELECT * FROM Video ORDER BY videoTimestamp DESC";
        final m_2 _statement = m_2.g(_sql, 0);
        return new d.a<Integer, Video>() {
            @Override
            public androidx.room.t.a<Video> a() {
                return new androidx.room.t.a<Video>(database, _statement, false, "Video") {
                    @Override
                    protected List<Video> m(final Cursor cursor) {
                        final int _cursorIndexOfVideoId = androidx.room.u.b.b(cursor, "videoId");
                        final int _cursorIndexOfVideoTitle = androidx.room.u.b.b(cursor, "videoTitle");
                        final int _cursorIndexOfVideoThumbnail = androidx.room.u.b.b(cursor, "videoThumbnail");
                        final int _cursorIndexOfVideoTimestamp = androidx.room.u.b.b(cursor, "videoTimestamp");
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
