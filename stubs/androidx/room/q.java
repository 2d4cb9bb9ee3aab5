// Stand-in for androidx.room.SharedSQLiteStatement under its obfuscated name q: maps the obfuscated method names.
package androidx.room;

import g.t.a.f_2;

public abstract class q extends SharedSQLiteStatement {
    public q(RoomDatabase database) {
        super(database);
    }

    /** createQuery() */
    public abstract String d();

    @Override
    protected String createQuery() {
        return d();
    }

    /** acquire(); every statement the framework database compiles is an f_2. */
    public f_2 a() {
        return (f_2) acquire();
    }

    /** release(statement) */
    public void f(f_2 statement) {
        release(statement);
    }
}
