// Stand-in for androidx.room.RoomDatabase under its obfuscated name j_2: maps the obfuscated method names.
package androidx.room;

public abstract class j_2 extends RoomDatabase {
    /** assertNotSuspendingTransaction() */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction() */
    public void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful() */
    public void t() {
        setTransactionSuccessful();
    }

    /** endTransaction() */
    public void g() {
        endTransaction();
    }

    /** getInvalidationTracker() */
    public InvalidationTracker i() {
        return getInvalidationTracker();
    }
}
