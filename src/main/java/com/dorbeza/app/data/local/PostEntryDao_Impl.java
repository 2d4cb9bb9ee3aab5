/*
 * Empty PostEntryDao implementation that only keeps the database it is built with.
 */
package com.dorbeza.app.data.local;

import androidx.room.RoomDatabase;

public final class PostEntryDao_Impl implements PostEntryDao {
    private final RoomDatabase database;

    public PostEntryDao_Impl(RoomDatabase database) {
        this.database = database;
    }
}
