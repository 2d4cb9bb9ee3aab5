package com.dorbeza.app.data.local;

import lib.common.base.model.Media;

import java.util.List;

public interface MediaDao {

    List<Long> insertMedia(List<Media> media);

    int updateMedia(List<Media> media);

    g.r.d.a<Integer, Media> getMediaByType(int type);

    /**
     * Deletes every Media row.
     */
    void refresh();
}
