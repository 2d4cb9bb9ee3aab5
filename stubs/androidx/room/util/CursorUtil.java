// Stand-in for androidx.room.util.CursorUtil (AndroidX Room).
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    /** Also finds a column reported with backticks around its name. */
    public static int getColumnIndexOrThrow(Cursor c, String name) {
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
