// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (AndroidX SQLite): a compiled statement that can be bound and run
// again; every statement handed out is also a g.t.a.f_2 (its obfuscated name).
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
