/*
 * Implements BookmarkDao with hand-bound statements on the shared RoomDatabase. The insert adapter
 * and the delete statement are built once in the constructor and reused. Each write runs in its
 * own transaction. The lookup acquires a pooled query, reads at most one row and releases the
 * query again.
 */
package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import core.mvp.base.model.Bookmark;

import java.util.Collections;

/**
 * Reads and writes the Bookmarks table. bookmarkUid is left to AUTOINCREMENT; a bookmark is
 * found by the post id it stores in bookmarkPostUid.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Bookmark> insertionAdapter;

    private final SharedSQLiteStatement deleteByPostStatement;

    public BookmarkDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Bookmark>(database) {
            @Override
            public String createQuery() {
                return "INSERT INTO `Bookmarks` (`bookmarkPostUid`,`bookmarkProductUid`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Bookmark value) {
                // Following the INSERT column order, the key goes into bookmarkPostUid and the
                // title into bookmarkProductUid. Null fields become SQL NULL.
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
        this.deleteByPostStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Bookmarks WHERE bookmarkPostUid = ?";
            }
        };
    }

    @Override
    public long insert(final Bookmark bookmark) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter only takes lists, so the single bookmark is wrapped and the first
            // returned id is taken.
            final long _result = insertionAdapter.insertAndReturnIdsList(Collections.singletonList(bookmark)).get(0);
            // Without this call, the endTransaction in finally rolls the insert back. That is what
            // happens when the insert throws.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Long findByPost(final String postUid) {
        final String _sql = "SELECT bookmarkUid FROM Bookmarks WHERE bookmarkPostUid = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null postUid binds NULL, and "= NULL" matches no row in SQL, so the lookup then
        // returns null.
        if (postUid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, postUid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // LIMIT 1 keeps only the first match when several rows share the post. No row gives
            // null rather than zero.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : null;
        } finally {
            // The cursor is closed and the pooled query released even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteByPost(final String postUid) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByPostStatement.acquire();
        if (postUid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, postUid);
        }
        database.beginTransaction();
        try {
            // Returns the number of rows deleted. That is 0 when the post had no bookmark or
            // postUid was null.
            final int _count = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _count;
        } finally {
            database.endTransaction();
            deleteByPostStatement.release(_stmt);
        }
    }
}
