/*
 * Opens a post's URL in a WebView, shows load progress, lets the reader toggle a bookmark from the
 * menu, and may show an interstitial ad on exit. onCreate binds the views, sets up the toolbar and
 * WebView, then loads ads only for non-premium users. The back key first walks WebView history in
 * onKeyDown, then reaches onBackPressed, which chooses a plain finish, the ad, or restartApp.
 * Bookmark changes come back through onSuccess, which rebuilds the menu so onPrepareOptionsMenu
 * redraws the icon from the bookmarked flag.
 */
package com.dorbeza.app.news;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.dorbeza.app.R;
import com.dorbeza.app.data.local.BookmarkManager;
import com.dorbeza.app.loading.LoadingActivity;
import com.dorbeza.app.util.AppConfig;
import com.dorbeza.app.util.DateFormatter;

import core.mvp.base.BaseActivity;
import core.mvp.base.model.Bookmark;
import com.dorbeza.app.model.BookmarkedPost;
import core.mvp.base.model.ResultCallback;

/**
 * Shows a post's URL in a WebView. The post comes from the static field set by setNewsItem, not
 * from the Intent. setNewsItem must be called before the activity starts, because the screen takes
 * the post when it is created, and onCreate and setupToolbar read it at once.
 */
public class NewsDetailsExternalActivity extends BaseActivity implements ResultCallback<Long> {

    @BindView(R.id.progressBar)
    ProgressBar progressDialog;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolBarTitle)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.collapsingToolbar)
    AppBarLayout mAppBarLayout;
    /**
     * Both stay null when onCreate returns early for a premium user with a valid subscription; the
     * lifecycle methods check adView for null.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * setNewsItem hands the post to the next screen created, so each screen keeps its own post
     * and bookmark flag. bookmarked is private; it starts from the post's bookmark and changes
     * through the bookmark menu action.
     */
    private static BookmarkedPost nextNewsItem;
    private BookmarkedPost newsItem = nextNewsItem;
    private boolean bookmarked;
    private BookmarkManager bookmarkStore;

    public static void setNewsItem(BookmarkedPost newsItem) {
        NewsDetailsExternalActivity.nextNewsItem = newsItem;
    }

    /**
     * Keeps every link inside this WebView: it loads the tapped URL itself and returns true so the
     * system does not hand the URL elsewhere.
     */
    private static class ExternalWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Premium users with a valid subscription leave at once through restartApp. Others see the
     * interstitial if it has finished loading, and leave directly if not. Showing the ad does not
     * finish the screen here.
     */
    private void showAdBeforeExit() {
        try {
            if (appConfig.getPreferences().isPremium() && appConfig.isSubscriptionValid()) {
                restartApp();
            } else {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    restartApp();
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onError(String key) {

    }


    @Override
    public void onFailure(String key) {

    }

    /**
     * Closes the screen, or restarts the whole app when the Intent carries the "uri_tag_type"
     * extra.
     */
    void restartApp() {
        String notify = getIntent().getStringExtra("uri_tag_type");

        // Opened from a notification: relaunch the app through the loading screen
        if (notify != null) {
            // The alarm launches the loading screen 100 ms from now, after System.exit(0) has
            // ended the process; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with
            // request code 123456.
            PendingIntent intent = PendingIntent.getActivity(this, 123456, new Intent(this, LoadingActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
            System.exit(0);
        }else {
            // On Lollipop and later this plays the reverse of the shared-element transition
            // started from the list before finishing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                supportFinishAfterTransition();
            } else {
                finish();
            }
        }

    }

    /**
     * Result of addBookmark, and also called with 0 after a removal; invalidateOptionsMenu makes
     * onPrepareOptionsMenu redraw the bookmark icon.
     */
    @Override
    public void onSuccess(Long id) {
        runOnUiThread(this::invalidateOptionsMenu);
    }

    /**
     * Needs ButterKnife.bind to have run and newsItem to be non-null. The toolbar's own title is
     * blanked so only toolBarTitle shows, e.g. "Posted " followed by the DateFormatter text for
     * the post's timestamp.
     */
    public void setupToolbar() {
        setSupportActionBar(toolBar);
        if (toolBar != null) {
            ActionBar actionbar = getSupportActionBar();
            if (actionbar != null) {
                actionbar.setDisplayHomeAsUpEnabled(true);
                actionbar.setDisplayShowHomeEnabled(true);
            }
            toolBar.setTitle("");
            toolBarTitle.setText(String.format("Posted %s", DateFormatter.getInstance().format(newsItem.getTimestamp())));
        }
    }

    /**
     * Null ad settings count as ads disabled, so the screen closes with the return transition;
     * otherwise the exit goes through showAdBeforeExit.
     */
    @Override
    public void onBackPressed() {
        if (appConfig.getAdSettings() == null || appConfig.getAdSettings().isDisabled()) {
            supportFinishAfterTransition();
        } else {
            showAdBeforeExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details_external);
        // Binding must come before setupToolbar and the WebView calls, which read the bound
        // fields.
        ButterKnife.bind(this);
        setupToolbar();
        bookmarked = newsItem.isBookmarked();
        // Clears the WebView cache, including disk files, so the post is fetched fresh, and
        // empties history before the first load.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setWebViewClient(new ExternalWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.loadUrl(newsItem.getUrl());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        bookmarkStore =  new BookmarkManager(this);

        // Progress runs 0 to 100 to match setMax(100); at 100 the bar is hidden, and nothing shows
        // it again for later pages.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                progressDialog.setProgress(progress);
                if (progress == 100) {
                    progressDialog.setVisibility(View.GONE);
                }
            }
        });

        // The banner and interstitial are created and loaded only past this line, so premium users
        // with a valid subscription get no ads.
        if (appConfig.getPreferences().isPremium() && appConfig.isSubscriptionValid()) return;
        adView = new AdView(this);
        interstitialAd = new InterstitialAd(getApplicationContext());
        AppConfig.loadBannerAd(this, adView, null);
        AppConfig.loadInterstitialAd(this, interstitialAd, true);
    }

    /**
     * The font-size and sharing actions of the shared menu resource are hidden on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_read_more, menu);
        MenuItem fontItem = menu.findItem(R.id.action_font_size);
        fontItem.setVisible(false);
        MenuItem shareItem = menu.findItem(R.id.action_sharing);
        shareItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Ad teardown errors are caught and printed so the WebView is still destroyed after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        webView.clearHistory();
        webView.clearFormData();
        webView.destroy();

    }

    /**
     * The back key first steps back through pages visited inside the WebView; only with no history
     * left does it reach onBackPressed and the exit logic.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow takes the same exit path as the back button.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_bookmarks:
                // The key given to removeBookmark comes from a Bookmark built from the post id as
                // a string, with an empty title.
                Bookmark postService = new Bookmark();
                postService.setTitle("");
                postService.setPostId(String.valueOf(newsItem.getId()));
                // The flag flips before the store answers; the icon is redrawn only when a success
                // callback reaches onSuccess.
                if (bookmarked) {
                    bookmarked = false;
                    bookmarkStore.removeBookmark(postService.getKey(), true, new ResultCallback<Integer>() {
                        @Override
                        public void onError(String error) {

                        }

                        @Override
                        public void onSuccess(Integer response) {
                            runOnUiThread(() -> {
                                NewsDetailsExternalActivity.this.onSuccess(0L);
                            });
                        }


                        @Override
                        public void onFailure(String error) {

                        }
                    });
                }else {
                    bookmarked = true;
                    bookmarkStore.addBookmark(postService, this);
                }

            // The bookmark case has no break and falls into this one; every item then goes on to
            // the superclass handler.
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The banner is paused before super.onPause, and in onResume resumed after super.onResume.
     */
    @Override
    protected void onPause() {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem bookmarkItem = menu.findItem(R.id.action_bookmarks);
        // Filled icon when bookmarked, outline when not; this runs again on each
        // invalidateOptionsMenu.
        bookmarkItem.setIcon(bookmarked ? R.drawable.ic_bookmark_white_24dp : R.drawable.ic_bookmark_border_white_24dp);
        return super.onPrepareOptionsMenu(menu);
    }

}
