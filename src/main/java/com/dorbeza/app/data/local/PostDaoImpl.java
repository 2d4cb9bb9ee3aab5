/*
 * Stores and reads posts in the PostEntry table through Room, joining Bookmarks where a bookmark
 * state is needed. The constructor builds the reusable write objects once: an insert-or-replace
 * adapter, an update adapter keyed by postId, and two shared DELETE statements. Each write method
 * wraps one of these in a begin, mark-successful, end transaction. The one-shot read methods
 * acquire a pooled query, bind arguments, map cursor rows field by field into PostEntry or
 * BookmarkedPost, and release the query in finally. The three paging factories and the LiveData
 * method bind their query once and reuse it for every page load or re-query after the watched
 * tables change.
 */
package com.dorbeza.app.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorbeza.app.model.BookmarkedPost;
import com.dorbeza.app.model.PostEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set in the constructor. Each method reaches the database only through
 * them or through a query it acquires for itself.
 */
public final class PostDaoImpl implements RecordDao {
    /**
     * Every statement, query, transaction and invalidation tracker in this class comes from this
     * database, and its beginTransaction and endTransaction bracket each write.
     */
    private final RoomDatabase database;

    /**
     * Writes a PostEntry with INSERT OR REPLACE, so a post that conflicts with a stored row on a
     * unique or primary key replaces that row instead of failing. Only insertPosts uses it.
     */
    private final EntityInsertionAdapter<PostEntry> insertionAdapter;

    /**
     * Updates the row matched by postId and rewrites all ten columns. Only updatePosts uses it,
     * and its count for the whole list becomes that method's return value.
     */
    private final EntityDeletionOrUpdateAdapter<PostEntry> updateAdapter;

    /**
     * DELETE by postId, used by deleteByKey, which takes a statement from it on each call and
     * passes it back to release in finally.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Runs DELETE by localization. deleteById acquires a statement from it, binds the localization
     * and releases the statement in finally.
     */
    private final SharedSQLiteStatement deleteByLocalizationStatement;

    /**
     * Only builds objects here, and nothing is written to the database until a write method runs.
     */
    public PostDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The anonymous adapter supplies just the SQL and the binding, while Room's
        // EntityInsertionAdapter acquires and runs the statement for each entity.
        this.insertionAdapter = new EntityInsertionAdapter<PostEntry>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 through 10 follow the column list in order, and bind below must
                // fill them with the same numbering. Adding or reordering a column means changing
                // both.
                return "INSERT OR REPLACE INTO `PostEntry` (`postTitle`,`postId`,`postTimestamp`,`insertTimestamp`,`postThumbnail`,`postSummary`,`postContent`,`postUrl`,`localization`,`isMainBlog`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final PostEntry value) {
                if (value.getPostTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPostTitle());
                }
                // The id and the two timestamps are primitive longs, so they are bound directly
                // with no null check.
                stmt.bindLong(2, value.getPostId());
                stmt.bindLong(3, value.getPostTimestamp());
                stmt.bindLong(4, value.getInsertTimestamp());
                if (value.getPostThumbnail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPostThumbnail());
                }
                if (value.getPostSummary() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPostSummary());
                }
                if (value.getPostContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPostContent());
                }
                if (value.getPostUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPostUrl());
                }
                // localization is an int, widened to long for bindLong.
                stmt.bindLong(9, value.getLocalization());
                // The boolean is stored as 1 or 0, and every read in this class turns any nonzero
                // value back into true.
                final int _tmp = value.isMainBlog() ? 1 : 0;
                stmt.bindLong(10, _tmp);
            }
        };
        // OR ABORT makes a constraint violation abort the statement. updatePosts runs this inside
        // its try block, so setTransactionSuccessful() is skipped when that happens.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PostEntry>(database) {
            @Override
            public String createQuery() {
                // Takes eleven placeholders: the ten SET values in the same order as the insert,
                // then the postId for the WHERE clause.
                return "UPDATE OR ABORT `PostEntry` SET `postTitle` = ?,`postId` = ?,`postTimestamp` = ?,`insertTimestamp` = ?,`postThumbnail` = ?,`postSummary` = ?,`postContent` = ?,`postUrl` = ?,`localization` = ?,`isMainBlog` = ? WHERE `postId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final PostEntry value) {
                // Null handling matches the insert adapter's bind, so a null field in the post
                // overwrites the stored value with NULL.
                if (value.getPostTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPostTitle());
                }
                stmt.bindLong(2, value.getPostId());
                stmt.bindLong(3, value.getPostTimestamp());
                stmt.bindLong(4, value.getInsertTimestamp());
                if (value.getPostThumbnail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPostThumbnail());
                }
                if (value.getPostSummary() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPostSummary());
                }
                if (value.getPostContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPostContent());
                }
                if (value.getPostUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPostUrl());
                }
                stmt.bindLong(9, value.getLocalization());
                final int _tmp = value.isMainBlog() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                // Slot 11 repeats the postId from slot 2, so the row is found by the post's own id
                // and its postId is set to the value it already had. A post with no stored row
                // matches nothing and adds 0 to the count.
                stmt.bindLong(11, value.getPostId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM PostEntry WHERE postId = ?";
            }
        };
        this.deleteByLocalizationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches every row with the bound localization, so one call can remove many
                // posts, or none without error.
                return "DELETE FROM PostEntry WHERE localization = ?";
            }
        };
    }

    /**
     * Reads the whole table with no ORDER BY, so the order is whatever SQLite returns. On an empty
     * table the result is an empty list, not null.
     */
    @Override
    public List<PostEntry> getAll() {
        final String _sql = "SELECT * FROM PostEntry";
        // acquire takes a pooled query with room for 0 arguments. release in finally hands it
        // back, so _statement must not be used once this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This is Room's guard against running a blocking query inside a suspending transaction,
        // and it runs before the cursor opens.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal. The cursor is closed in finally on every path.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here rather than reading a wrong index.
            final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
            final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "postTimestamp");
            final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
            final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "postThumbnail");
            final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "postSummary");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
            final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainBlog");
            // The list is sized from getCount, so it does not grow while being filled.
            final List<PostEntry> _result = new ArrayList<PostEntry>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row, and none at
            // all on an empty table.
            while (_cursor.moveToNext()) {
                final PostEntry _item;
                // Each row is read into a new PostEntry with one setter per column, using getLong
                // or getInt on numeric columns to match the field types.
                _item = new PostEntry();
                final String _tmpPostTitle;
                _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
                _item.setPostTitle(_tmpPostTitle);
                final long _tmpPostUid;
                _tmpPostUid = _cursor.getLong(_cursorIndexOfPostUid);
                _item.setPostId(_tmpPostUid);
                final long _tmpPostTimestamp;
                _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
                _item.setPostTimestamp(_tmpPostTimestamp);
                final long _tmpInsertTimestamp;
                _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                _item.setInsertTimestamp(_tmpInsertTimestamp);
                final String _tmpPostThumbnail;
                _tmpPostThumbnail = _cursor.getString(_cursorIndexOfPostThumbnail);
                _item.setPostThumbnail(_tmpPostThumbnail);
                final String _tmpPostSummary;
                _tmpPostSummary = _cursor.getString(_cursorIndexOfPostSummary);
                _item.setPostSummary(_tmpPostSummary);
                final String _tmpPostContent;
                _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
                _item.setPostContent(_tmpPostContent);
                final String _tmpPostUrl;
                _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                _item.setPostUrl(_tmpPostUrl);
                final int _tmpLocalization;
                _tmpLocalization = _cursor.getInt(_cursorIndexOfLocalization);
                _item.setLocalization(_tmpLocalization);
                final boolean _tmpIsMainBlog;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMainBlog);
                // isMainBlog was written as 1 or 0, and any nonzero value reads back as true.
                _tmpIsMainBlog = _tmp != 0;
                _item.setMainBlog(_tmpIsMainBlog);
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs even when mapping throws, so neither the cursor nor the pooled query is
            // left held.
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes every post of the given localization.
    @Override
    public void deleteById(final int localization) {
        // The check comes before acquire, so a misuse fails before a statement is taken.
        database.assertNotSuspendingTransaction();
        // acquire hands back the shared compiled statement when it is free, or a new one when
        // another caller holds it, and the release in finally returns it.
        final SupportSQLiteStatement _stmt = deleteByLocalizationStatement.acquire();
        // The int localization is widened to long for bindLong, and rows match it by equality.
        _stmt.bindLong(1, localization);
        // setTransactionSuccessful() comes after executeUpdateDelete inside try, so it is reached
        // only if the delete returns without throwing. endTransaction() and then release(_stmt) in
        // finally run on every path, in that order.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByLocalizationStatement.release(_stmt);
        }
    }

    /**
     * Returns LiveData that yields the BookmarkedPost for id, or null when no such post exists. It
     * is recomputed after either watched table changes.
     */
    @Override
    public LiveData<BookmarkedPost> observeById(final long id) {
        // The subquery counts the post's Bookmarks rows as booked. The LEFT JOIN keeps a post with
        // no bookmark as one row with booked 0, while a post with n matching Bookmarks rows gives
        // n rows, of which only the first is read below.
        final String _sql = "SELECT PostEntry.* ,(SELECT COUNT(*) FROM Bookmarks WHERE Bookmarks.bookmarkPostUid = PostEntry.postId) as booked FROM PostEntry  LEFT JOIN Bookmarks ON PostEntry.postId = Bookmarks.bookmarkPostUid WHERE PostEntry.postId = ?";
        // The id is bound once here, and every call() re-runs this same bound query, so the id
        // cannot change for the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // The table array is what the InvalidationTracker watches, and a write to Bookmarks or
        // PostEntry makes the LiveData run call() again. false means the query does not run inside
        // a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"Bookmarks","PostEntry"}, false, new Callable<BookmarkedPost>() {
            // call() never runs release(), because _statement is shared by every invocation of this
            // Callable. release() runs only when the Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public BookmarkedPost call() throws Exception {
                // Each run opens a fresh cursor on the same bound query, so the LiveData sees the
                // tables' current rows.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
                    final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
                    final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "postTimestamp");
                    final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
                    final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "postThumbnail");
                    final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "postSummary");
                    final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
                    final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
                    final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
                    final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainBlog");
                    // booked is the alias from the SQL, so this name must match the AS in the
                    // query text.
                    final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
                    final BookmarkedPost _result;
                    // moveToFirst returns false when no post has this id, and the LiveData then
                    // yields null.
                    if (_cursor.moveToFirst()) {
                        _result = new BookmarkedPost();
                        final String _tmpPostTitle;
                        _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
                        _result.setPostTitle(_tmpPostTitle);
                        final long _tmpPostUid;
                        _tmpPostUid = _cursor.getLong(_cursorIndexOfPostUid);
                        _result.setPostId(_tmpPostUid);
                        final long _tmpPostTimestamp;
                        _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
                        _result.setPostTimestamp(_tmpPostTimestamp);
                        final long _tmpInsertTimestamp;
                        _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                        _result.setInsertTimestamp(_tmpInsertTimestamp);
                        final String _tmpPostThumbnail;
                        _tmpPostThumbnail = _cursor.getString(_cursorIndexOfPostThumbnail);
                        _result.setPostThumbnail(_tmpPostThumbnail);
                        final String _tmpPostSummary;
                        _tmpPostSummary = _cursor.getString(_cursorIndexOfPostSummary);
                        _result.setPostSummary(_tmpPostSummary);
                        final String _tmpPostContent;
                        _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
                        _result.setPostContent(_tmpPostContent);
                        final String _tmpPostUrl;
                        _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                        _result.setPostUrl(_tmpPostUrl);
                        final int _tmpLocalization;
                        _tmpLocalization = _cursor.getInt(_cursorIndexOfLocalization);
                        _result.setLocalization(_tmpLocalization);
                        final boolean _tmpIsMainBlog;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMainBlog);
                        _tmpIsMainBlog = _tmp != 0;
                        _result.setMainBlog(_tmpIsMainBlog);
                        final boolean _tmpBooked;
                        final int _tmp_1;
                        // booked is a count, so 0 gives false, and 1 or 2 bookmarks both give
                        // true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfBooked);
                        _tmpBooked = _tmp_1 != 0;
                        _result.setBooked(_tmpBooked);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Serves posts whose isMainBlog equals the argument, newest postTimestamp first, each with its
     * bookmark state, page by page.
     */
    @Override
    public DataSource.Factory<Integer, BookmarkedPost> getPagedFiltered(final boolean isMainBlog) {
        // There is no join here, so each post appears once, and booked comes only from the
        // correlated COUNT subquery.
        final String _sql = "SELECT PostEntry.*,(SELECT COUNT(*) FROM Bookmarks WHERE Bookmarks.bookmarkPostUid = PostEntry.postId) as booked FROM PostEntry WHERE PostEntry.isMainBlog = ?  ORDER BY postTimestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // true is bound as 1 and false as 0, matching how both adapters store isMainBlog.
        final int _tmp = isMainBlog ? 1 : 0;
        _statement.bindLong(1, _tmp);
        // _statement is bound once, here, and the same instance goes to every object create() creates.
        // The filter is fixed once this method returns.
        return new DataSource.Factory<Integer, BookmarkedPost>() {
            // create() is called again after each invalidation. Every source gets its own
            // convertRows but shares _statement.
            @Override
            public LimitOffsetDataSource<BookmarkedPost> create() {
                // LimitOffsetDataSource runs this query with LIMIT and OFFSET for each page and
                // watches Bookmarks and PostEntry. A change to either invalidates the source, and
                // the paging library then asks create() for a new one.
                return new LimitOffsetDataSource<BookmarkedPost>(database, _statement, false, "Bookmarks", "PostEntry") {
                    @Override
                    protected List<BookmarkedPost> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(cursor, "postTitle");
                        final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
                        final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "postTimestamp");
                        final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "insertTimestamp");
                        final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "postThumbnail");
                        final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(cursor, "postSummary");
                        final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(cursor, "postContent");
                        final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(cursor, "postUrl");
                        final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(cursor, "localization");
                        final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(cursor, "isMainBlog");
                        final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(cursor, "booked");
                        // A page with no rows yields an empty list.
                        final List<BookmarkedPost> _result = new ArrayList<BookmarkedPost>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final BookmarkedPost _item;
                            _item = new BookmarkedPost();
                            final String _tmpPostTitle;
                            _tmpPostTitle = cursor.getString(_cursorIndexOfPostTitle);
                            _item.setPostTitle(_tmpPostTitle);
                            final long _tmpPostUid;
                            _tmpPostUid = cursor.getLong(_cursorIndexOfPostUid);
                            _item.setPostId(_tmpPostUid);
                            final long _tmpPostTimestamp;
                            _tmpPostTimestamp = cursor.getLong(_cursorIndexOfPostTimestamp);
                            _item.setPostTimestamp(_tmpPostTimestamp);
                            final long _tmpInsertTimestamp;
                            _tmpInsertTimestamp = cursor.getLong(_cursorIndexOfInsertTimestamp);
                            _item.setInsertTimestamp(_tmpInsertTimestamp);
                            final String _tmpPostThumbnail;
                            _tmpPostThumbnail = cursor.getString(_cursorIndexOfPostThumbnail);
                            _item.setPostThumbnail(_tmpPostThumbnail);
                            final String _tmpPostSummary;
                            _tmpPostSummary = cursor.getString(_cursorIndexOfPostSummary);
                            _item.setPostSummary(_tmpPostSummary);
                            final String _tmpPostContent;
                            _tmpPostContent = cursor.getString(_cursorIndexOfPostContent);
                            _item.setPostContent(_tmpPostContent);
                            final String _tmpPostUrl;
                            _tmpPostUrl = cursor.getString(_cursorIndexOfPostUrl);
                            _item.setPostUrl(_tmpPostUrl);
                            final int _tmpLocalization;
                            _tmpLocalization = cursor.getInt(_cursorIndexOfLocalization);
                            _item.setLocalization(_tmpLocalization);
                            final boolean _tmpIsMainBlog;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIsMainBlog);
                            _tmpIsMainBlog = _tmp != 0;
                            _item.setMainBlog(_tmpIsMainBlog);
                            final boolean _tmpBooked;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfBooked);
                            _tmpBooked = _tmp_1 != 0;
                            _item.setBooked(_tmpBooked);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Returns the post with this postId, or null when there is none, reading only the first row.
     */
    @Override
    public PostEntry getById(final long id) {
        // Bookmarks is not read here, so the result is a plain PostEntry without booked.
        final String _sql = "SELECT * FROM PostEntry WHERE PostEntry.postId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
            final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "postTimestamp");
            final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
            final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "postThumbnail");
            final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "postSummary");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
            final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainBlog");
            final PostEntry _result;
            // When moveToFirst is false there is no matching row, and null is returned rather than
            // an empty PostEntry.
            if (_cursor.moveToFirst()) {
                _result = new PostEntry();
                final String _tmpPostTitle;
                _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
                _result.setPostTitle(_tmpPostTitle);
                final long _tmpPostUid;
                _tmpPostUid = _cursor.getLong(_cursorIndexOfPostUid);
                _result.setPostId(_tmpPostUid);
                final long _tmpPostTimestamp;
                _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
                _result.setPostTimestamp(_tmpPostTimestamp);
                final long _tmpInsertTimestamp;
                _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                _result.setInsertTimestamp(_tmpInsertTimestamp);
                final String _tmpPostThumbnail;
                _tmpPostThumbnail = _cursor.getString(_cursorIndexOfPostThumbnail);
                _result.setPostThumbnail(_tmpPostThumbnail);
                final String _tmpPostSummary;
                _tmpPostSummary = _cursor.getString(_cursorIndexOfPostSummary);
                _result.setPostSummary(_tmpPostSummary);
                final String _tmpPostContent;
                _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
                _result.setPostContent(_tmpPostContent);
                final String _tmpPostUrl;
                _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                _result.setPostUrl(_tmpPostUrl);
                final int _tmpLocalization;
                _tmpLocalization = _cursor.getInt(_cursorIndexOfLocalization);
                _result.setLocalization(_tmpLocalization);
                final boolean _tmpIsMainBlog;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMainBlog);
                _tmpIsMainBlog = _tmp != 0;
                _result.setMainBlog(_tmpIsMainBlog);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches the posts whose postId is in ids, newest first. The result follows postTimestamp,
     * not the order of ids, and a repeated id still yields its post only once.
     */
    @Override
    public List<PostEntry> getAllByIds(final List<Long> ids) {
        // The SQL is built on each call because the number of placeholders depends on ids.size().
        // For three ids the text becomes SELECT * FROM PostEntry WHERE postId IN(?,?,?) ORDER BY
        // postTimestamp DESC.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM PostEntry WHERE postId IN(");
        // ids must not be null, because size() is called on it directly.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY postTimestamp DESC");
        final String _sql = _stringBuilder.toString();
        // Only the IN list takes arguments, so the count equals ids.size(). With ids [5, 9, 12] it
        // is 3, and the ids are bound to slots 1, 2 and 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element is bound as SQL NULL, and postId IN (NULL) is never true, so that
            // element matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            // Slots are numbered from 1, and _argIndex goes up after each bind to line the next id
            // up with the next placeholder.
            _argIndex ++;
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
            final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "postTimestamp");
            final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
            final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "postThumbnail");
            final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "postSummary");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
            final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainBlog");
            final List<PostEntry> _result = new ArrayList<PostEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The row variable is named _item_1 because _item is already the loop variable
                // over ids above.
                final PostEntry _item_1;
                _item_1 = new PostEntry();
                final String _tmpPostTitle;
                _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
                _item_1.setPostTitle(_tmpPostTitle);
                final long _tmpPostUid;
                _tmpPostUid = _cursor.getLong(_cursorIndexOfPostUid);
                _item_1.setPostId(_tmpPostUid);
                final long _tmpPostTimestamp;
                _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
                _item_1.setPostTimestamp(_tmpPostTimestamp);
                final long _tmpInsertTimestamp;
                _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                _item_1.setInsertTimestamp(_tmpInsertTimestamp);
                final String _tmpPostThumbnail;
                _tmpPostThumbnail = _cursor.getString(_cursorIndexOfPostThumbnail);
                _item_1.setPostThumbnail(_tmpPostThumbnail);
                final String _tmpPostSummary;
                _tmpPostSummary = _cursor.getString(_cursorIndexOfPostSummary);
                _item_1.setPostSummary(_tmpPostSummary);
                final String _tmpPostContent;
                _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
                _item_1.setPostContent(_tmpPostContent);
                final String _tmpPostUrl;
                _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                _item_1.setPostUrl(_tmpPostUrl);
                final int _tmpLocalization;
                _tmpLocalization = _cursor.getInt(_cursorIndexOfLocalization);
                _item_1.setLocalization(_tmpLocalization);
                final boolean _tmpIsMainBlog;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMainBlog);
                _tmpIsMainBlog = _tmp != 0;
                _item_1.setMainBlog(_tmpIsMainBlog);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same query as getPagedFiltered but returns all matching posts at once, newest
     * first, each with booked.
     */
    @Override
    public List<BookmarkedPost> getFiltered(final boolean isMainBlog) {
        final String _sql = "SELECT PostEntry.*,(SELECT COUNT(*) FROM Bookmarks WHERE Bookmarks.bookmarkPostUid = PostEntry.postId) as booked FROM PostEntry WHERE PostEntry.isMainBlog = ? ORDER BY postTimestamp DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // true binds 1 and false binds 0.
        final int _tmp = isMainBlog ? 1 : 0;
        _statement.bindLong(1, _tmp);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
            final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "postTimestamp");
            final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimestamp");
            final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "postThumbnail");
            final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "postSummary");
            final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
            final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(_cursor, "localization");
            final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainBlog");
            final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
            final List<BookmarkedPost> _result = new ArrayList<BookmarkedPost>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkedPost _item;
                _item = new BookmarkedPost();
                final String _tmpPostTitle;
                _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
                _item.setPostTitle(_tmpPostTitle);
                final long _tmpPostUid;
                _tmpPostUid = _cursor.getLong(_cursorIndexOfPostUid);
                _item.setPostId(_tmpPostUid);
                final long _tmpPostTimestamp;
                _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
                _item.setPostTimestamp(_tmpPostTimestamp);
                final long _tmpInsertTimestamp;
                _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
                _item.setInsertTimestamp(_tmpInsertTimestamp);
                final String _tmpPostThumbnail;
                _tmpPostThumbnail = _cursor.getString(_cursorIndexOfPostThumbnail);
                _item.setPostThumbnail(_tmpPostThumbnail);
                final String _tmpPostSummary;
                _tmpPostSummary = _cursor.getString(_cursorIndexOfPostSummary);
                _item.setPostSummary(_tmpPostSummary);
                final String _tmpPostContent;
                _tmpPostContent = _cursor.getString(_cursorIndexOfPostContent);
                _item.setPostContent(_tmpPostContent);
                final String _tmpPostUrl;
                _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                _item.setPostUrl(_tmpPostUrl);
                final int _tmpLocalization;
                _tmpLocalization = _cursor.getInt(_cursorIndexOfLocalization);
                _item.setLocalization(_tmpLocalization);
                final boolean _tmpIsMainBlog;
                // _tmp already holds the bound flag above, so the row's isMainBlog is read into
                // _tmp_1 and booked into _tmp_2.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMainBlog);
                _tmpIsMainBlog = _tmp_1 != 0;
                _item.setMainBlog(_tmpIsMainBlog);
                final boolean _tmpBooked;
                final int _tmp_2;
                // A nonzero bookmark count gives true.
                _tmp_2 = _cursor.getInt(_cursorIndexOfBooked);
                _tmpBooked = _tmp_2 != 0;
                _item.setBooked(_tmpBooked);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the rows that have both this postId and this postUrl, so a result above 0 means such
     * a post is stored.
     */
    @Override
    public int countMatching(final long postUid, final String url) {
        final String _sql = "SELECT count(*) FROM PostEntry WHERE PostEntry.postId = ? AND postUrl =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, postUid);
        // A null url is bound as NULL, and postUrl = NULL is never true in SQL, so the count is
        // then 0.
        if (url == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, url);
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // count(*) yields a single row whose column 0 holds the count, and 0 is the fallback
            // if no row comes back.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages only bookmarked posts, newest first.
     */
    @Override
    public DataSource.Factory<Integer, BookmarkedPost> getPaged() {
        // PostEntry,Bookmarks with this WHERE is an inner join, so a post with no Bookmarks row is
        // left out. A post with n matching Bookmarks rows appears n times, each with booked true
        // because its count is n.
        final String _sql = "SELECT PostEntry.*, (SELECT COUNT(*) FROM Bookmarks WHERE Bookmarks.bookmarkPostUid = PostEntry.postId) as booked FROM PostEntry,Bookmarks WHERE Bookmarks.bookmarkPostUid = PostEntry.postId ORDER BY postTimestamp DESC";
        // There are no arguments to bind, so the same query serves every data source create()
        // builds.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, BookmarkedPost>() {
            @Override
            public LimitOffsetDataSource<BookmarkedPost> create() {
                // The source is invalidated on writes to either table, so adding or removing a
                // bookmark refreshes the pages.
                return new LimitOffsetDataSource<BookmarkedPost>(database, _statement, false, "Bookmarks", "PostEntry") {
                    @Override
                    protected List<BookmarkedPost> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(cursor, "postTitle");
                        final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
                        final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "postTimestamp");
                        final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "insertTimestamp");
                        final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "postThumbnail");
                        final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(cursor, "postSummary");
                        final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(cursor, "postContent");
                        final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(cursor, "postUrl");
                        final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(cursor, "localization");
                        final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(cursor, "isMainBlog");
                        final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(cursor, "booked");
                        final List<BookmarkedPost> _result = new ArrayList<BookmarkedPost>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final BookmarkedPost _item;
                            _item = new BookmarkedPost();
                            final String _tmpPostTitle;
                            _tmpPostTitle = cursor.getString(_cursorIndexOfPostTitle);
                            _item.setPostTitle(_tmpPostTitle);
                            final long _tmpPostUid;
                            _tmpPostUid = cursor.getLong(_cursorIndexOfPostUid);
                            _item.setPostId(_tmpPostUid);
                            final long _tmpPostTimestamp;
                            _tmpPostTimestamp = cursor.getLong(_cursorIndexOfPostTimestamp);
                            _item.setPostTimestamp(_tmpPostTimestamp);
                            final long _tmpInsertTimestamp;
                            _tmpInsertTimestamp = cursor.getLong(_cursorIndexOfInsertTimestamp);
                            _item.setInsertTimestamp(_tmpInsertTimestamp);
                            final String _tmpPostThumbnail;
                            _tmpPostThumbnail = cursor.getString(_cursorIndexOfPostThumbnail);
                            _item.setPostThumbnail(_tmpPostThumbnail);
                            final String _tmpPostSummary;
                            _tmpPostSummary = cursor.getString(_cursorIndexOfPostSummary);
                            _item.setPostSummary(_tmpPostSummary);
                            final String _tmpPostContent;
                            _tmpPostContent = cursor.getString(_cursorIndexOfPostContent);
                            _item.setPostContent(_tmpPostContent);
                            final String _tmpPostUrl;
                            _tmpPostUrl = cursor.getString(_cursorIndexOfPostUrl);
                            _item.setPostUrl(_tmpPostUrl);
                            final int _tmpLocalization;
                            _tmpLocalization = cursor.getInt(_cursorIndexOfLocalization);
                            _item.setLocalization(_tmpLocalization);
                            final boolean _tmpIsMainBlog;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIsMainBlog);
                            _tmpIsMainBlog = _tmp != 0;
                            _item.setMainBlog(_tmpIsMainBlog);
                            final boolean _tmpBooked;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfBooked);
                            _tmpBooked = _tmp_1 != 0;
                            _item.setBooked(_tmpBooked);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Removes the rows with this postId. The try/finally shape matches deleteById, with release(_stmt)
     * called on deleteByIdStatement, the same object acquire() was called on.
     */
    @Override
    public void deleteByKey(final long postId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // The long postId goes into the single placeholder of the DELETE. When no row matches,
        // nothing is deleted and nothing throws.
        _stmt.bindLong(1, postId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Pages posts with postTimestamp at or after minTime, newest first. minTime has to use
     * whatever unit postTimestamp is stored in.
     */
    @Override
    public DataSource.Factory<Integer, BookmarkedPost> getPagedFrom(final long minTime) {
        // The LEFT JOIN keeps posts without bookmarks, but a post with n Bookmarks rows gives n
        // rows and can show up n times across the pages. With minTime 100, a post at 100 is
        // included and one at 99 is not.
        final String _sql = "SELECT PostEntry.* ,(SELECT COUNT(*) FROM Bookmarks WHERE Bookmarks.bookmarkPostUid = PostEntry.postId) as booked FROM PostEntry  LEFT JOIN Bookmarks ON PostEntry.postId = Bookmarks.bookmarkPostUid WHERE PostEntry.postTimestamp >= ? ORDER BY PostEntry.postTimestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // minTime is bound once and stays fixed for every object create() returns.
        _statement.bindLong(1, minTime);
        return new DataSource.Factory<Integer, BookmarkedPost>() {
            @Override
            public LimitOffsetDataSource<BookmarkedPost> create() {
                // Watches both tables, so a change to either invalidates the source, and paging
                // builds a new one from create().
                return new LimitOffsetDataSource<BookmarkedPost>(database, _statement, false, "Bookmarks", "PostEntry") {
                    @Override
                    protected List<BookmarkedPost> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(cursor, "postTitle");
                        final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
                        final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "postTimestamp");
                        final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "insertTimestamp");
                        final int _cursorIndexOfPostThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "postThumbnail");
                        final int _cursorIndexOfPostSummary = CursorUtil.getColumnIndexOrThrow(cursor, "postSummary");
                        final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(cursor, "postContent");
                        final int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(cursor, "postUrl");
                        final int _cursorIndexOfLocalization = CursorUtil.getColumnIndexOrThrow(cursor, "localization");
                        final int _cursorIndexOfIsMainBlog = CursorUtil.getColumnIndexOrThrow(cursor, "isMainBlog");
                        final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(cursor, "booked");
                        final List<BookmarkedPost> _result = new ArrayList<BookmarkedPost>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final BookmarkedPost _item;
                            _item = new BookmarkedPost();
                            final String _tmpPostTitle;
                            _tmpPostTitle = cursor.getString(_cursorIndexOfPostTitle);
                            _item.setPostTitle(_tmpPostTitle);
                            final long _tmpPostUid;
                            _tmpPostUid = cursor.getLong(_cursorIndexOfPostUid);
                            _item.setPostId(_tmpPostUid);
                            final long _tmpPostTimestamp;
                            _tmpPostTimestamp = cursor.getLong(_cursorIndexOfPostTimestamp);
                            _item.setPostTimestamp(_tmpPostTimestamp);
                            final long _tmpInsertTimestamp;
                            _tmpInsertTimestamp = cursor.getLong(_cursorIndexOfInsertTimestamp);
                            _item.setInsertTimestamp(_tmpInsertTimestamp);
                            final String _tmpPostThumbnail;
                            _tmpPostThumbnail = cursor.getString(_cursorIndexOfPostThumbnail);
                            _item.setPostThumbnail(_tmpPostThumbnail);
                            final String _tmpPostSummary;
                            _tmpPostSummary = cursor.getString(_cursorIndexOfPostSummary);
                            _item.setPostSummary(_tmpPostSummary);
                            final String _tmpPostContent;
                            _tmpPostContent = cursor.getString(_cursorIndexOfPostContent);
                            _item.setPostContent(_tmpPostContent);
                            final String _tmpPostUrl;
                            _tmpPostUrl = cursor.getString(_cursorIndexOfPostUrl);
                            _item.setPostUrl(_tmpPostUrl);
                            final int _tmpLocalization;
                            _tmpLocalization = cursor.getInt(_cursorIndexOfLocalization);
                            _item.setLocalization(_tmpLocalization);
                            final boolean _tmpIsMainBlog;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIsMainBlog);
                            _tmpIsMainBlog = _tmp != 0;
                            _item.setMainBlog(_tmpIsMainBlog);
                            final boolean _tmpBooked;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfBooked);
                            _tmpBooked = _tmp_1 != 0;
                            _item.setBooked(_tmpBooked);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * All posts go through a single beginTransaction()/setTransactionSuccessful()/endTransaction()
     * sequence. If insertAndReturnIdsList throws, setTransactionSuccessful() is skipped and
     * endTransaction() still runs. Returns the list insertAndReturnIdsList produces.
     */
    @Override
    public List<Long> insertPosts(final List<PostEntry> posts) {
        // The assertion runs before beginTransaction, so if it throws, no transaction is left open
        // without a matching endTransaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One id per post comes back in list order, and a row that replaced an existing one
            // also gets an id. If any insert throws, endTransaction rolls back the rows already
            // inserted from this list.
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(posts);
            database.setTransactionSuccessful();
            // The result is returned only after setTransactionSuccessful, and endTransaction in
            // finally still runs before the caller receives it.
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * _total starts at 0 and takes the count handleMultiple returns for the whole list. An
     * exception skips setTransactionSuccessful(), and nothing is returned.
     */
    @Override
    public int updatePosts(final List<PostEntry> posts) {
        // The assertion runs before beginTransaction, so a failing check leaves no transaction
        // open.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the update once per post and sums the rows each one changed.
            // With three posts, one of which has no stored row, the total is 2.
            _total += updateAdapter.handleMultiple(posts);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            // When setTransactionSuccessful was not reached, endTransaction rolls back every
            // update already made for this list.
            database.endTransaction();
        }
    }
}
