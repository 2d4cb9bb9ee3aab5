// Stand-in for androidx.room.util.StringUtil (AndroidX Room).
package androidx.room.util;

public final class StringUtil {
    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /** "?,?,?" with count marks. */
    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
