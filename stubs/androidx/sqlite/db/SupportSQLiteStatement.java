// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (AndroidX SQLite): a compiled statement that can be bound and run
// again.
package androidx.sqlite.db;

/**
 * Lacks execute, simpleQueryForLong and simpleQueryForString, unlike the real interface.
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
