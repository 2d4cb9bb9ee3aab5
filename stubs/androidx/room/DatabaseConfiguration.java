// Stand-in for androidx.room.DatabaseConfiguration (AndroidX Room): what Room.Builder hands to the generated database.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public class DatabaseConfiguration {
    public final Context context;
    /** Database file name; null for an in-memory database. */
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final List<RoomDatabase.Callback> callbacks;
    public final boolean allowMainThreadQueries;
    /** False after fallbackToDestructiveMigration(): a version change then drops and recreates all tables. */
    public final boolean requireMigration;

    /**
     * Holds far fewer fields than the library's class, which also carries the migration container,
     * journal mode and query executors.
     */
    DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
            List<RoomDatabase.Callback> callbacks, boolean allowMainThreadQueries, boolean requireMigration) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
    }
}
