/*
 * Contract for the Media table: batch insert and update, a paged list of one media type, and
 * deleting every row.
 */
package com.dorbeza.app.data.local;

import androidx.paging.DataSource;

import lib.common.base.model.Media;

import java.util.List;

public interface MediaDao {

    List<Long> insertMedia(List<Media> media);

    int updateMedia(List<Media> media);

    DataSource.Factory<Integer, Media> getMediaByType(int type);

    /**
     * Deletes every Media row.
     */
    void refresh();
}
