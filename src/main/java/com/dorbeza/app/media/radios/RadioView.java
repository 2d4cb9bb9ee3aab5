package com.dorbeza.app.media.radios;

import g.r.g_2;

import core.mvp.base.BaseView;
import lib.common.base.model.Media;

/**
 * Contract the radio presenter uses to push the radio list to the screen.
 */
public interface RadioView extends BaseView {
    void showRadios(g_2<Media> items);
}
