/*
 * Shows the home screen. A bottom navigation bar picks a section, HomePresenter builds that
 * section's tabs and title, and setTabs installs them in a ViewPager with a TabLayout strip. The
 * activity and the presenter call each other: bar taps and back presses go to presenter.selectTab,
 * which calls back setTabs, setTabsVisible and showTitle. The activity registers itself as the
 * appConfig listener so that onVipStatusChanged redraws the options menu. It also saves and
 * restores the bar and pager positions, opens news details for Branch deep links on each start,
 * and checks for an app update once in onCreate.
 */
package com.dorbeza.app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.google.android.material.tabs.TabLayout;
import com.dorbeza.app.R;
import com.dorbeza.app.news.NewsDetails2Activity;
import com.dorbeza.app.settings.SettingsActivity;
import com.dorbeza.app.sync.AppUpdateChecker;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseActivity;
import io.branch.referral.Branch;
import lib.common.base.Refreshable;
import lib.common.base.SlidingPanelListener;
import lib.common.base.model.UserInfo;
import lib.common.base.tabs.HomeTabs;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class HomeActivity extends BaseActivity implements HomeView, AppConfig.Listener {

    /**
     * ButterKnife.bind in onCreate fills these six views; each must exist in activity_home with
     * the declared type, or binding throws.
     */
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.content_view_pager)
    ViewPager mPager;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolBarTitle)
    TextView toolBarTitle;
    @BindView(R.id.base_point_2_coordinator)
    CoordinatorLayout mCoordinator;

    /**
     * Created in onCreate. onBackPressed, onDestroy and the page listener dereference it, so they
     * rely on onCreate having run.
     */
    private HomePresenter presenter;

    @Override
    public void setTabs(HomeTabs pages) {
        // For section 2, when appConfig.T() is true and appConfig.J() is false, a lambda that
        // reselects bar item 2 is stored in pendingTabSelect and the panel is shown. Closing or
        // opening the panel sets the bar back to item 0. The section 2 tabs are still installed
        // below either way.
        if (pages.getType() == 2 && appConfig.T() && !appConfig.J()) {
            this.pendingTabSelect = () -> bottomNavigation.setCurrentItem(pages.getType());
            showPanel(new SlidingPanelListener() {
                @Override
                public void onClose() {
                    bottomNavigation.setCurrentItem(0);
                }

                @Override
                public void onOpen() {
                    bottomNavigation.setCurrentItem(0);
                }
            });
        }

        // A fresh adapter is built for every section, holding that section's HomeTabs.
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        homePagerAdapter.setPages(pages);
        mPager.setAdapter(homePagerAdapter);
        // Four or more pages fill the tab width. For example, the four match pages of section 2
        // do, while the two news pages keep the default gravity.
        if (pages.getFragments().length > 3)
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The previous section's page listener goes, so a page change refreshes once.
        mPager.clearOnPageChangeListeners();
        // setupWithViewPager takes the tab labels from getPageTitle, so the HomeTabs titles array
        // needs an entry for every position below getCount().
        tabLayout.setupWithViewPager(mPager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (mPager.getAdapter() != null) {
                        // instantiateItem returns the fragment for the current item, reusing one
                        // already added, and that fragment must implement Refreshable. It gets the
                        // presenter's section and the page number counted from 1, e.g. the
                        // Bookmarked page of section 0 gives refresh(0, 2). Any failure, including
                        // a failed cast, is only printed.
                        Object object = mPager.getAdapter().instantiateItem(mPager, mPager.getCurrentItem());
                        ((Refreshable) object).refresh(presenter.getCurrentTab(), position + 1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setTabsVisible(boolean enabled) {
        // GONE removes the strip from the layout. selectTab passes false only for section 1.
        tabLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoginStateChanged(boolean authenticated) {

    }

    @Override
    public void showTitle(String title) {
        toolBarTitle.setText(title);
    }

    @Override
    public void setupBottomNavigation() {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise. Each
        // presenter.start() repeats this setup, replacing the menu items and the tab listener.
        runOnUiThread(() -> {
            AHBottomNavigationAdapter adapter = new AHBottomNavigationAdapter(this, R.menu.menu_bottom_navigation);
            adapter.setupWithBottomNavigation(bottomNavigation);
            bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FEFEFE"));
            bottomNavigation.setAccentColor(appConfig.getColor(R.color.colorPrimary));
            bottomNavigation.setInactiveColor(appConfig.getColor(R.color.colorTextSecondary));
            bottomNavigation.setBehaviorTranslationEnabled(false);
            bottomNavigation.setCurrentItem(0);
            bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

            // Every bar tap, even on the item already selected, rebuilds that section through
            // presenter.selectTab and returns the pager to page 0. Returning true accepts the tap
            // as the selection.
            bottomNavigation.setOnTabSelectedListener((pos, wasSelected) -> {
                // L() is read again after w0(false), so I(0, null) runs whether L() has just
                // become false or was false already.
                if (appConfig.L()) appConfig.w0(false);
                if (!appConfig.L()) appConfig.I(0, null);
                presenter.selectTab(pos);
                mPager.setCurrentItem(0);
                return true;
            });
        });
    }

    @Override
    public void onConnectionChanged(boolean connected) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String message, String type) {

    }

    /**
     * Starts the presenter at most once from here. presenterStarted is set only in this method, so
     * the start() call in onCreate does not count toward it.
     */
    @Override
    public void onVipStatusChanged() {
        runOnUiThread(this::invalidateOptionsMenu);
        if (presenter != null && !presenterStarted) {
            presenterStarted = true;
            presenter.start();
        }
    }

    @Override
    public void onBackPressed() {
        // In the news section, back sends the whole task to the background and the activity is not
        // finished. Elsewhere it returns the presenter, the pager and the bar to section 0, page
        // 0.
        if (presenter.isNewsTab())
            moveTaskToBack(true);
        else {
            presenter.selectTab(0);
            mPager.setCurrentItem(0);
            bottomNavigation.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Setup app state
        appConfig.v0(this);
        // This registration is how onVipStatusChanged reaches this activity.
        appConfig.setListener(this);
        presenter = new HomePresenter(this);
        coordinator = mCoordinator;

        // Start the presenter
        presenter.start();
        // Check the store for a newer version once, from the home screen
        new AppUpdateChecker(this, appConfig, this::showUpdateDialog).execute();

        // Set up the toolbar
        setSupportActionBar(toolbar);
        // The toolbar's own title is cleared because showTitle writes the section name into
        // toolBarTitle.
        if (toolbar != null)
            toolbar.setTitle("");

        // The bar is hidden now. Item 0 is selected and the bar restored after one second (1000 ms).
        bottomNavigation.hideBottomNavigation(true);
        // Open the first item in bottom navigation
        new Handler().postDelayed(() -> {
            bottomNavigation.setCurrentItem(0);
            bottomNavigation.restoreBottomNavigation(true);
        }, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_top_actions, menu);
        // The actions inflated here are handled in onOptionsItemSelected and shown, hidden or
        // given icons in onPrepareOptionsMenu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An exception from any action is printed and swallowed. super.onOptionsItemSelected runs
        // for every item, whether it was handled or not.
        try {
            switch (item.getItemId()) {
                case R.id.action_contact:
                    if (appConfig.getContacts() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Contacts");
                        // The contact text is rendered as HTML. Nothing is shown when getContacts()
                        // is null.
                        builder.setMessage(Html.fromHtml(appConfig.getContacts().getHtml()));
                        builder.setPositiveButton("Close", (dialogInterface, i) -> dialogInterface.dismiss());
                        builder.show();
                    }
                    break;

                case R.id.action_profile:
                    showProfileDialog();
                    break;

                case R.id.action_rate:
                    appConfig.openStorePage();
                    break;

                case R.id.action_setting:
                    openIntent(new Intent(this, SettingsActivity.class));
                    break;

                case R.id.action_share:
                    String shareTitle = "Nimekuwa nikitumia app ya " + getString(R.string.app_name) + " kupata habari mbali mbali za kila siku.\n\n Pakua sasa.";
                    String shareImage = "https://media.example/images/ic_launcher.png";
                    String shareUrl = "";
                    String targetAppId = "app";
                    appConfig.shareContent(this, "", shareImage, targetAppId, shareUrl, shareTitle);
                    break;

                case R.id.action_vip:
                    // Same test as the VIP icon in onPrepareOptionsMenu: when it holds, the panel
                    // opens with no listener; otherwise the VIP status dialog is shown.
                    if (appConfig.T() && !appConfig.J()) {
                        showPanel(null);
                    } else {
                        showVipDialog();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        UserInfo info = appConfig.getUser();
        MenuItem profileAction = menu.findItem(R.id.action_profile);
        // The profile action is visible only for a VIP user. showProfileDialog reads the same getUser().
        profileAction.setVisible(info != null && info.isVip());

        MenuItem vipAction = menu.findItem(R.id.action_vip);
        int icon;
        // The icon uses the same T()/J() test as the VIP action and setTabs. onVipStatusChanged
        // invalidates the menu so that this runs again.
        if (appConfig.T() && !appConfig.J())
            icon = R.drawable.ic_info_white_24dp;
        else
            icon = R.drawable.vip_barge;
        vipAction.setIcon(icon);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Keys match onSaveInstanceState. getInt returns 0 for a missing key, which selects the
        // first bar item and the first page.
        int selectedTab = savedInstanceState.getInt("tabSelection");
        int bottom = savedInstanceState.getInt("bottom");
        bottomNavigation.setCurrentItem(bottom);
        mPager.setCurrentItem(selectedTab, true);


        // start() runs again here, which sets up the bottom navigation once more.
        if (presenter != null)
            presenter.start();

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Runs on every resume with 1, before the superclass; the bar listener may call it with 0.
        appConfig.I(1, null);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onRestoreInstanceState reads these two keys back.
        outState.putInt("bottom", bottomNavigation.getCurrentItem());
        outState.putInt("tabSelection", mPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart. referringParams.length() counts JSON keys, so more than two keys
        // count as a deep link. Both uri_tag_type and content_id must be present, or getString
        // throws JSONException; it is printed and no screen opens.
        Branch.getInstance().initSession((referringParams, error) -> {
            if (error == null) {
                if (referringParams.length() > 2) {
                    try {
                        String uri_tag_type = referringParams.getString("uri_tag_type");
                        String content_id = referringParams.getString("content_id");
                        Intent i = new Intent(getApplicationContext(), NewsDetails2Activity.class);
                        i.putExtra("content_id", content_id);
                        i.putExtra("uri_tag_type", uri_tag_type);
                        startActivity(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shown by the VIP action when the T()/J() test fails.
     */
    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Hadhi yako");
        builder.setMessage("Kwa sasa uko katika hadhi ya VIP, endelea kufurahia huduma zetu. Aksante");
        builder.setPositiveButton("Funga", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    /**
     * Passed to AppUpdateChecker in onCreate as its callback; the positive button opens the store
     * page.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Toleo jipya");
        builder.setMessage("Toleo jipya la " + getString(R.string.app_name) + " lipo. Sasisha sasa?");
        builder.setPositiveButton("Sasisha", (dialogInterface, i) -> appConfig.openStorePage());
        builder.setNegativeButton("Baadaye", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    private void showProfileDialog() {
        // Reached only through the profile action, which onPrepareOptionsMenu makes visible only
        // when getUser() is non-null and isVip().
        UserInfo info = appConfig.getUser();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Taarifa zako");
        builder.setMessage(Html.fromHtml("Jina: " + info.getName() + "<br/><br/>Email: <b>" + info.getEmail() + "</b>"));
        builder.setNegativeButton("Funga", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    /**
     * Pager adapter over one HomeTabs. With no pages it reports zero items and an empty title.
     * getItem returns null when pages is null or the position is out of range.
     */
    private static class HomePagerAdapter extends FragmentPagerAdapter {

        private HomeTabs pages;

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void setPages(HomeTabs pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages != null ? pages.getCount() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages == null ? "" : pages.getTitles()[position];
        }

        @Override
        public Fragment getItem(int position) {
            try {
                return pages != null ? pages.getFragments()[position] : null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

    }
}
