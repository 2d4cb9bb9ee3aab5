/*
 * Lazily builds one Room database per process and hands it out to every caller of getInstance. The
 * DAO accessors are the only way the rest of the app reaches the tables.
 */
package com.dorbeza.app.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database ("dorbeza.db"). AppDatabase_Impl creates and validates the tables and
 * builds the DAOs; getInstance hands out the one instance of the process.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Second check inside the lock: two threads that both saw null before locking
                // still build the database only once.
                if (instance == null) {
                    // The application context keeps the shared instance from holding an activity.
                    // Main-thread queries are allowed, so DAO calls may run on the UI thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "dorbeza.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    abstract BookmarkDao bookmarkDao();

    abstract FootballMatchDao footballMatchDao();

    abstract FootballRankDao footballRankDao();

    abstract MediaDao mediaDao();

    abstract PostEntryDao postEntryDao();

    abstract PaymentDao paymentDao();

    public abstract RecordDao recordDao();

    abstract VideoDao videoDao();
}
