// Stand-in for androidx.room.util.StringUtil (AndroidX Room) under its obfuscated name androidx.room.u.e.
package androidx.room.u;

public final class e {
    /** newStringBuilder() */
    public static StringBuilder b() {
        return new StringBuilder();
    }

    /** appendPlaceholders(builder, count): "?,?,?" with count marks. */
    public static void a(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
