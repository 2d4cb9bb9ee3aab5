// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (AndroidX SQLite): an android SQLiteOpenHelper that
// hands its create/upgrade/open calls to the support Callback.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final OpenHelper mDelegate;

    FrameworkSQLiteOpenHelper(Context context, String name, Callback callback) {
        mDelegate = new OpenHelper(context, name, callback);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return mDelegate.getWrappedDb(mDelegate.getWritableDatabase());
    }

    @Override
    public void close() {
        mDelegate.close();
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        private final Callback mCallback;
        private FrameworkSQLiteDatabase mWrapped;

        OpenHelper(Context context, String name, Callback callback) {
            // No error handler is passed to the framework helper, so on corruption the framework's
            // default handler acts and Callback.onCorruption is never called, unlike AndroidX,
            // which routes corruption to that callback.
            super(context, name, null, callback.version);
            mCallback = callback;
        }

        /** One wrapper per open SQLiteDatabase, so callers always see the same SupportSQLiteDatabase. */
        synchronized FrameworkSQLiteDatabase getWrappedDb(SQLiteDatabase db) {
            if (mWrapped == null || !mWrapped.isDelegate(db)) {
                mWrapped = new FrameworkSQLiteDatabase(db);
            }
            return mWrapped;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            mCallback.onConfigure(getWrappedDb(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            mCallback.onCreate(getWrappedDb(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mCallback.onUpgrade(getWrappedDb(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mCallback.onDowngrade(getWrappedDb(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            mCallback.onOpen(getWrappedDb(db));
        }

        @Override
        public synchronized void close() {
            super.close();
            mWrapped = null;
        }
    }
}
