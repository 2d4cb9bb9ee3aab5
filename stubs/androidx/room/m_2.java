// Stand-in for androidx.room.RoomSQLiteQuery under its obfuscated name m_2: maps the obfuscated method names.
package androidx.room;

public class m_2 extends RoomSQLiteQuery {
    m_2(String query, int argCount) {
        super(query, argCount);
    }

    /** acquire(query, argCount) */
    public static m_2 g(String query, int argCount) {
        return new m_2(query, argCount);
    }

    /** release() */
    public void o() {
        release();
    }
}
