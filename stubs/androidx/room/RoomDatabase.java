// Stand-in for androidx.room.RoomDatabase (AndroidX Room): base of the generated database; owns the open helper, the
// transactions and the InvalidationTracker that is told of writes when the outermost transaction ends.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RoomDatabase {
    /** Background threads for LiveData queries (Room's default is the architecture components' IO pool). */
    private static final Executor QUERY_EXECUTOR = Executors.newFixedThreadPool(4, new java.util.concurrent.ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "room_query_" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper mOpenHelper;
    private boolean mAllowMainThreadQueries;
    private final InvalidationTracker mInvalidationTracker;

    public RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    void init(DatabaseConfiguration configuration) {
        // Room also applies the builder's journal mode here, whose default turns on write-ahead
        // logging on most devices; this stub applies none.
        mOpenHelper = createOpenHelper(configuration);
        mCallbacks = configuration.callbacks;
        mAllowMainThreadQueries = configuration.allowMainThreadQueries;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    Executor getQueryExecutor() {
        return QUERY_EXECUTOR;
    }

    public boolean isOpen() {
        final SupportSQLiteDatabase db = mDatabase;
        return db != null && db.isOpen();
    }

    public void close() {
        if (isOpen()) {
            mOpenHelper.close();
        }
    }

    void assertNotMainThread() {
        if (mAllowMainThreadQueries) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    public void assertNotSuspendingTransaction() {
        // Real Room checks here that no coroutine (suspending) transaction is open; there are none in this app,
        // so there is nothing that could be violated.
    }

    public Cursor query(String query, Object[] args) {
        return query(new SimpleSQLiteQuery(query, args));
    }

    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        if (signal != null) {
            return mOpenHelper.getWritableDatabase().query(query, signal);
        }
        return mOpenHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        assertNotMainThread();
        SupportSQLiteDatabase database = mOpenHelper.getWritableDatabase();
        mInvalidationTracker.syncTriggers(database);
        // Room begins a non-exclusive transaction when write-ahead logging is on; this stub always
        // begins an exclusive one.
        database.beginTransaction();
    }

    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
        if (!inTransaction()) {
            // The outermost transaction is over: tell the observers of the tables it wrote.
            mInvalidationTracker.refreshVersionsSync();
        }
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return mOpenHelper.getWritableDatabase().inTransaction();
    }

    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    public static class Builder<T extends RoomDatabase> {
        private final Class<T> mDatabaseClass;
        private final String mName;
        private final Context mContext;
        private ArrayList<Callback> mCallbacks;
        private boolean mAllowMainThreadQueries;
        private boolean mRequireMigration = true;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        public Builder<T> allowMainThreadQueries() {
            mAllowMainThreadQueries = true;
            return this;
        }

        public T build() {
            if (mContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            if (mDatabaseClass == null) {
                throw new IllegalArgumentException("Must provide an abstract class that extends RoomDatabase");
            }
            DatabaseConfiguration configuration = new DatabaseConfiguration(mContext, mName,
                    new FrameworkSQLiteOpenHelperFactory(), mCallbacks, mAllowMainThreadQueries, mRequireMigration);
            T db = Room.getGeneratedImplementation(mDatabaseClass, "_Impl");
            db.init(configuration);
            return db;
        }
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }

        public void onDestructiveMigration(SupportSQLiteDatabase db) {
        }
    }
}
