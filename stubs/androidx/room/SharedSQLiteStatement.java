// Stand-in for androidx.room.SharedSQLiteStatement (AndroidX Room): one compiled statement reused by whoever holds it;
// a second user at the same time gets a fresh one.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    private final AtomicBoolean mLock = new AtomicBoolean(false);
    private final RoomDatabase mDatabase;
    private volatile SupportSQLiteStatement mStmt;

    public SharedSQLiteStatement(RoomDatabase database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    private SupportSQLiteStatement getStmt(boolean canUseCached) {
        if (!canUseCached) {
            return mDatabase.compileStatement(createQuery());
        }
        if (mStmt == null) {
            mStmt = mDatabase.compileStatement(createQuery());
        }
        return mStmt;
    }

    public SupportSQLiteStatement acquire() {
        mDatabase.assertNotMainThread();
        return getStmt(mLock.compareAndSet(false, true));
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == mStmt) {
            mLock.set(false);
        }
    }
}
