// Stand-in for androidx.room.RoomTrackingLiveData (AndroidX Room): LiveData of a query; while active it runs the query on
// a background thread and posts the result, again each time one of its tables is written.
package androidx.room;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class RoomTrackingLiveData<T> extends LiveData<T> {
    final RoomDatabase mDatabase;
    final boolean mInTransaction;
    final Callable<T> mComputeFunction;
    final InvalidationTracker.Observer mObserver;

    final AtomicBoolean mInvalid = new AtomicBoolean(true);
    final AtomicBoolean mComputing = new AtomicBoolean(false);
    final AtomicBoolean mRegisteredObserver = new AtomicBoolean(false);

    final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRegisteredObserver.compareAndSet(false, true)) {
                mDatabase.getInvalidationTracker().addWeakObserver(mObserver);
            }
            boolean computed;
            do {
                computed = false;
                if (mComputing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        while (mInvalid.compareAndSet(true, false)) {
                            computed = true;
                            try {
                                value = compute();
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            postValue(value);
                        }
                    } finally {
                        mComputing.set(false);
                    }
                }
            } while (computed && mInvalid.get());
        }
    };

    /** Runs on the main thread, where the active state of this LiveData may be read. */
    final Runnable mInvalidationRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isActive = hasActiveObservers();
            if (mInvalid.compareAndSet(false, true)) {
                if (isActive) {
                    mDatabase.getQueryExecutor().execute(mRefreshRunnable);
                }
            }
        }
    };

    RoomTrackingLiveData(RoomDatabase database, boolean inTransaction, Callable<T> computeFunction, String[] tableNames) {
        mDatabase = database;
        mInTransaction = inTransaction;
        mComputeFunction = computeFunction;
        mObserver = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    mInvalidationRunnable.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(mInvalidationRunnable);
                }
            }
        };
    }

    /**
     * When mInTransaction is set, this method opens the transaction itself, and the refresh always
     * runs on the query executor. Room instead runs the refresh on the database's transaction
     * executor and does not open a transaction in this class.
     */
    private T compute() throws Exception {
        if (!mInTransaction) {
            return mComputeFunction.call();
        }
        mDatabase.beginTransaction();
        try {
            T result = mComputeFunction.call();
            mDatabase.setTransactionSuccessful();
            return result;
        } finally {
            mDatabase.endTransaction();
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        mDatabase.getQueryExecutor().execute(mRefreshRunnable);
    }
}
