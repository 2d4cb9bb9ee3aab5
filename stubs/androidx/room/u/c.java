// Stand-in for androidx.room.util.DBUtil (AndroidX Room) under its obfuscated name androidx.room.u.c.
package androidx.room.u;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class c {
    /** query(db, sqLiteQuery, maybeCopy, signal) */
    public static Cursor b(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, sqLiteQuery, maybeCopy, signal);
    }
}
