// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under its obfuscated name b: maps the obfuscated method names.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import g.t.a.f_2;

import java.util.List;

public abstract class b<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b(RoomDatabase database) {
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

    /** handleMultiple(entities) */
    public final int h(List<T> entities) {
        return handleMultiple(entities);
    }
}
