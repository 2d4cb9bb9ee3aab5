package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q;
import androidx.room.u.c;

import core.mvp.base.model.Bookmark;

import g.t.a.f_2;

import java.util.Collections;

/**
 * Reads and writes the Bookmarks table. bookmarkUid is left to AUTOINCREMENT; a bookmark is
 * found by the post id it stores in bookmarkPostUid.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
    private final j_2 database;

    private final androidx.room.c<Bookmark> insertionAdapter;

    private final q deleteByPostStatement;

    public BookmarkDao_Impl(final j_2 database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.c<Bookmark>(database) {
            @Override
            public String d() {
                return "INSERT INTO `Bookmarks` (`bookmarkPostUid`,`bookmarkProductUid`) VALUES (?,?)";
            }

            @Override
            public void g(final f_2 stmt, final Bookmark value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
            }
        };
        this.deleteByPostStatement = new q(database) {
            @Override
            public String d() {
                return "DELETE FROM Bookmarks WHERE bookmarkPostUid = ?";
            }
        };
    }

    @Override
    public long insert(final Bookmark bookmark) {
        database.b();
        database.c();
        try {
            final long _result = insertionAdapter.j(Collections.singletonList(bookmark)).get(0);
            database.t();
            return _result;
        } finally {
            database.g();
        }
    }

    @Override
    public Long findByPost(final String postUid) {
        final String _sql = "SELECT bookmarkUid FROM Bookmarks WHERE bookmarkPostUid = ? LIMIT 1";
        final m_2 _statement = m_2.g(_sql, 1);
        if (postUid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, postUid);
        }
        database.b();
        final Cursor _cursor = c.b(database, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            _statement.o();
        }
    }

    @Override
    public int deleteByPost(final String postUid) {
        database.b();
        final f_2 _stmt = deleteByPostStatement.a();
        if (postUid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, postUid);
        }
        database.c();
        try {
            final int _count = _stmt.executeUpdateDelete();
            database.t();
            return _count;
        } finally {
            database.g();
            deleteByPostStatement.f(_stmt);
        }
    }
}
