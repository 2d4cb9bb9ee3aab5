package com.dorbeza.app.media.tvs;

import g.r.g_2;

import core.mvp.base.BaseView;
import lib.common.base.model.Media;

/**
 * Contract the live TV presenter uses to push the channel list to the screen.
 */
public interface LiveTvView extends BaseView {
    void showChannels(g_2<Media> items);
}
