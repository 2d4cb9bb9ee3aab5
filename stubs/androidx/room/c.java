// Stand-in for androidx.room.EntityInsertionAdapter under its obfuscated name c: maps the obfuscated method names.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import g.t.a.f_2;

import java.util.List;

public abstract class c<T> extends EntityInsertionAdapter<T> {
    public c(RoomDatabase database) {
        super(database);
    }

    /** createQuery() */
    public abstract String d();

    /** bind(statement, entity) */
    public abstract void g(f_2 statement, T entity);

    @Override
    protected String createQuery() {
        return d();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        g((f_2) statement, entity);
    }

    /** insertAndReturnIdsList(entities) */
    public final List<Long> j(List<T> entities) {
        return insertAndReturnIdsList(entities);
    }
}
