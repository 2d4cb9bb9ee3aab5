/*
 * Declares data access for PostEntry records on top of BaseDao: deletion by id or key, single and
 * batch lookups, filtered lists, and paged or observable BookmarkedPost results.
 */
package com.dorbeza.app.data.local;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.dorbeza.app.model.BookmarkedPost;
import com.dorbeza.app.model.PostEntry;

import java.util.List;

public interface RecordDao extends BaseDao<PostEntry> {

    void deleteById(int id);

    void deleteByKey(long key);

    List<PostEntry> getAll();

    /**
     * Returned as LiveData, so observers are handed the BookmarkedPost for this key rather than
     * reading it once.
     */
    LiveData<BookmarkedPost> observeById(long key);

    PostEntry getById(long key);

    List<PostEntry> getAllByIds(List<Long> ids);

    List<BookmarkedPost> getFiltered(boolean featured);

    DataSource.Factory<Integer, BookmarkedPost> getPagedFiltered(boolean featured);

    DataSource.Factory<Integer, BookmarkedPost> getPaged();

    DataSource.Factory<Integer, BookmarkedPost> getPagedFrom(long id);

    public int countMatching(long lastTimestamp, String userId);
}
