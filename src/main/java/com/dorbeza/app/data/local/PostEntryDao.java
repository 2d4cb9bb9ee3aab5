package com.dorbeza.app.data.local;

/**
 * DAO name AppDatabase_Impl builds for PostEntry; the post queries live in RecordDao.
 */
public interface PostEntryDao {
}
