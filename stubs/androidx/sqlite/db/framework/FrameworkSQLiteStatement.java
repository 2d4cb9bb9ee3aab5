// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement (AndroidX SQLite): a SupportSQLiteStatement (and
// g.t.a.f_2) over an android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import g.t.a.f_2;

class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements f_2 {
    private final SQLiteStatement mDelegate;

    FrameworkSQLiteStatement(SQLiteStatement delegate) {
        super(delegate);
        mDelegate = delegate;
    }

    @Override
    public int executeUpdateDelete() {
        return mDelegate.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return mDelegate.executeInsert();
    }
}
