/*
 * Maps a bottom-bar position to a section. selectTab builds a HomeTabs with that section's
 * fragments and titles, pushes it to the view with setTabs, sets the title, and records both the
 * position and a menu id. start sets up the view's bottom navigation each time it runs. isNewsTab
 * and getCurrentTab let the activity read that state for back handling and page refreshes.
 */
package com.dorbeza.app.home;

import androidx.fragment.app.Fragment;

import com.dorbeza.app.R;
import com.dorbeza.app.matches.MatchFragment;
import com.dorbeza.app.media.radios.RadioFragment;
import com.dorbeza.app.media.tvs.LiveTvFragment;
import com.dorbeza.app.media.videos.VideoFragment;
import com.dorbeza.app.news.NewsFragment;

import core.mvp.base.BasePresenter;
import lib.common.base.tabs.HomeTabs;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Starts as the news menu id, so isNewsTab is true before any selection.
     */
    private int selectedMenuId = R.id.action_news;
    /**
     * Starts at 0 and is assigned at the end of selectTab, even for a position no case handles.
     */
    private int currentTab;

    HomePresenter(HomeView view) {
        super(view, view);
    }

    @Override
    public void start() {
        super.start();
        // Every start() sets up the bottom navigation again, including the repeated call from
        // onRestoreInstanceState.
        view.setupBottomNavigation();
        AppState.y0();
    }

    @Override
    public void stop() {
        super.stop();
    }

    int getCurrentTab() {
        return currentTab;
    }

    void selectTab(int pos) {
        String tabNews = "All Posts";
        String tabBookmarks = "Bookmarked";
        HomeTabs homePagerAdapter = new HomeTabs();

        // The tab strip is hidden only for position 1, whose section has a single page.
        view.setTabsVisible(pos != 1);

        // The activity's setTabs compares this type against 2.
        homePagerAdapter.setType(pos);
        // Positions outside 0 to 3 match no case, so no tabs or title are set, but currentTab
        // still becomes pos.
        switch (pos) {
            case 0:
                AppState.x0(false);
                selectedMenuId = R.id.action_news;
                homePagerAdapter.setFragments(new Fragment[]{
                        new NewsFragment().newInstance(1),
                        new NewsFragment().newInstance(3)
                });

                homePagerAdapter.setTitles(new String[]{
                        tabNews,
                        tabBookmarks
                });

                view.setTabs(homePagerAdapter);
                view.showTitle(view.getContext().getString(R.string.text_new_post));
                break;
            case 1:
                AppState.x0(true);
                selectedMenuId = R.id.action_media;
                homePagerAdapter.setFragments(new Fragment[]{
                        new VideoFragment(),
                });

                homePagerAdapter.setTitles(new String[]{
                        "Youtube"
                });

                view.setTabs(homePagerAdapter);
                view.showTitle(view.getContext().getString(R.string.text_media));
                break;
            // Unlike cases 0, 1 and 3, this case does not call AppState.x0, so the value set by
            // the previous section stays.
            case 2:
                selectedMenuId = R.id.action_soccer;
                homePagerAdapter.setFragments(new Fragment[]{
                        new MatchFragment().withType(1),
                        new MatchFragment().withType(2),
                        new MatchFragment().withType(3),
                        new MatchFragment().withType(4)
                });

                homePagerAdapter.setTitles(new String[]{
                        "Upcoming",
                        "Today",
                        "Live",
                        "Played"
                });

                view.setTabs(homePagerAdapter);
                view.showTitle(view.getContext().getString(R.string.text_soccer));
                break;
            case 3:
                AppState.x0(true);
                selectedMenuId = R.id.action_tv_radio_center;
                homePagerAdapter.setFragments(new Fragment[]{
                        new LiveTvFragment(),
                        new RadioFragment()
                });

                homePagerAdapter.setTitles(new String[]{
                        "Live TV",
                        "Radio"
                });

                view.setTabs(homePagerAdapter);
                view.showTitle(view.getContext().getString(R.string.text_tv_radio));
                break;
        }
        currentTab = pos;
    }

    boolean isNewsTab() {
        // True before any selection and after selectTab(0), since only case 0 sets action_news.
        return selectedMenuId == R.id.action_news;
    }
}
