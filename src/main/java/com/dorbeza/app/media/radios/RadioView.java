/*
 * Screen contract for the radio list: receives each paged list of stations.
 */
package com.dorbeza.app.media.radios;

import androidx.paging.PagedList;

import core.mvp.base.BaseView;
import lib.common.base.model.Media;

public interface RadioView extends BaseView {
    void showRadios(PagedList<Media> items);
}
