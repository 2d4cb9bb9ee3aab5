/*
 * Contract for the Video table: insert or replace a batch of videos and page through all of them
 * by timestamp.
 */
package com.dorbeza.app.data.local;

import androidx.paging.DataSource;

import com.dorbeza.app.model.Video;

import java.util.List;

public interface VideoDao {

    /**
     * Inserts or replaces (same videoId) the videos; returns their row ids in input order.
     */
    List<Long> insertVideos(List<Video> videos);

    /**
     * All videos, newest videoTimestamp first.
     */
    DataSource.Factory<Integer, Video> getPaged();
}
