package com.dorbeza.app.data.local;

import androidx.room.j_2;

public final class FootballRankDao_Impl implements FootballRankDao {
    private final j_2 database;

    public FootballRankDao_Impl(j_2 database) {
        this.database = database;
    }
}
