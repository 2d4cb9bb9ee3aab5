// Stand-in for androidx.room.util.CursorUtil (AndroidX Room) under its obfuscated name androidx.room.u.b.
package androidx.room.u;

import android.database.Cursor;

public final class b {
    /** getColumnIndexOrThrow(cursor, name): also finds a column reported with backticks around its name. */
    public static int b(Cursor c, String name) {
        int index = c.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = c.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        return c.getColumnIndexOrThrow(name);
    }
}
