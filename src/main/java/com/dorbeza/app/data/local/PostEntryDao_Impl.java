package com.dorbeza.app.data.local;

import androidx.room.j_2;

public final class PostEntryDao_Impl implements PostEntryDao {
    private final j_2 database;

    public PostEntryDao_Impl(j_2 database) {
        this.database = database;
    }
}
