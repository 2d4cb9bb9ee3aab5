/*
 * Lets the presenter hand each paged channel list to the screen. The other display calls the
 * presenter makes come from BaseView.
 */
package com.dorbeza.app.media.tvs;

import androidx.paging.PagedList;

import core.mvp.base.BaseView;
import lib.common.base.model.Media;

/**
 * Contract the live TV presenter uses to push the channel list to the screen.
 */
public interface LiveTvView extends BaseView {
    void showChannels(PagedList<Media> items);
}
