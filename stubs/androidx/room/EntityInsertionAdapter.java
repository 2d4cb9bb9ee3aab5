// Stand-in for androidx.room.EntityInsertionAdapter (AndroidX Room): binds each entity into the shared INSERT statement
// and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** Inserts every entity and returns the row ids in the same order (-1 where an OR IGNORE insert was skipped). */
    public final List<Long> insertAndReturnIdsList(Collection<? extends T> entities) {
        final SupportSQLiteStatement stmt = acquire();
        try {
            final List<Long> result = new ArrayList<>(entities.size());
            for (T entity : entities) {
                bind(stmt, entity);
                result.add(stmt.executeInsert());
            }
            return result;
        } finally {
            release(stmt);
        }
    }
}
