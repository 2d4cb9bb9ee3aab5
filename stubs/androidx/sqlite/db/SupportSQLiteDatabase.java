// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (AndroidX SQLite): the database handle Room works on.
package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

/**
 * Declares only part of the real interface, which also has insert, update, delete and version
 * calls, among others.
 */
public interface SupportSQLiteDatabase {
    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    Cursor query(String query);

    Cursor query(SupportSQLiteQuery query);

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    void execSQL(String sql);

    boolean isOpen();
}
