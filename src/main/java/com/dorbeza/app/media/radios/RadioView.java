package com.dorbeza.app.media.radios;

import g.r.g_2;

import app.common.base.BaseView;
import app.common.base.model.MediaItem;

/**
 * Contract the radio presenter uses to push the radio list to the screen.
 */
public interface RadioView extends BaseView {
    void showRadios(g_2<MediaItem> items);
}
