/*
 * Lists the calls HomePresenter makes on the home screen for section tabs and titles.
 */
package com.dorbeza.app.home;

import core.mvp.base.BaseView;
import lib.common.base.tabs.HomeTabs;

public interface HomeView extends BaseView {

    void setTabs(HomeTabs tabs);

    void setTabsVisible(boolean enabled);

    void showTitle(String title);

    void setupBottomNavigation();

}
