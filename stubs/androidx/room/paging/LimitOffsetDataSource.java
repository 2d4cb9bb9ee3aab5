// Stand-in for androidx.room.paging.LimitOffsetDataSource (AndroidX Room): a positional data source over a query,
// counting with COUNT(*) and loading pages with LIMIT/OFFSET; it invalidates itself when one of its tables is written.
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.PositionalDataSource;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.Set;

/**
 * Has no isInvalid override, unlike Room, which syncs the invalidation tracker's versions before
 * the check. There are also no loadInitial or callback loadRange bodies, which Room's class
 * implements and which are left to subclasses here.
 */
public abstract class LimitOffsetDataSource<T> extends PositionalDataSource<T> {
    private final RoomSQLiteQuery mSourceQuery;
    private final String mCountQuery;
    private final String mLimitOffsetQuery;
    private final RoomDatabase mDb;
    private final boolean mInTransaction;
    /** Held here; the tracker keeps only a weak reference, so a dropped data source stops being told. */
    private final InvalidationTracker.Observer mObserver;

    protected LimitOffsetDataSource(RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        mDb = db;
        mSourceQuery = query;
        mInTransaction = inTransaction;
        mCountQuery = "SELECT COUNT(*) FROM ( " + mSourceQuery.getSql() + " )";
        mLimitOffsetQuery = "SELECT * FROM ( " + mSourceQuery.getSql() + " ) LIMIT ? OFFSET ?";
        mObserver = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> tables) {
                invalidate();
            }
        };
        db.getInvalidationTracker().addWeakObserver(mObserver);
    }

    protected abstract List<T> convertRows(Cursor cursor);

    @Override
    public int countItems() {
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(mCountQuery, mSourceQuery.getArgCount());
        sqLiteQuery.copyArgumentsFrom(mSourceQuery);
        Cursor cursor = mDb.query(sqLiteQuery);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            sqLiteQuery.release();
        }
    }

    @Override
    public List<T> loadRange(int startPosition, int loadCount) {
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(mLimitOffsetQuery, mSourceQuery.getArgCount() + 2);
        sqLiteQuery.copyArgumentsFrom(mSourceQuery);
        sqLiteQuery.bindLong(sqLiteQuery.getArgCount() - 1, loadCount);
        sqLiteQuery.bindLong(sqLiteQuery.getArgCount(), startPosition);
        if (mInTransaction) {
            mDb.beginTransaction();
        }
        Cursor cursor = null;
        try {
            cursor = mDb.query(sqLiteQuery);
            List<T> rows = convertRows(cursor);
            if (mInTransaction) {
                mDb.setTransactionSuccessful();
            }
            return rows;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mInTransaction) {
                mDb.endTransaction();
            }
            sqLiteQuery.release();
        }
    }
}
