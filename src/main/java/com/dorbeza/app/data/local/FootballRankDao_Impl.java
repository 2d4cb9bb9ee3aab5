/*
 * Empty FootballRankDao implementation that only keeps the database it is built with.
 */
package com.dorbeza.app.data.local;

import androidx.room.RoomDatabase;

public final class FootballRankDao_Impl implements FootballRankDao {
    private final RoomDatabase database;

    public FootballRankDao_Impl(RoomDatabase database) {
        this.database = database;
    }
}
