/*
 * Shows one news post in full: title, time and poster, body HTML in a WebView, related posts,
 * banner and exit ads, and a menu for font size, sharing and bookmarks. The post comes from the
 * static currentNews set through setCurrentNews, or, when the intent carries content_id, from the
 * repository's LiveData for that id. loadNews redraws everything for currentNews, and a
 * related-post tap, a LiveData update or a font change each set state and call it again. Leaving
 * may first show an interstitial.
 */
package com.dorbeza.app.news;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorbeza.app.R;
import com.dorbeza.app.data.local.BookmarkManager;
import com.dorbeza.app.loading.LoadingActivity;
import com.dorbeza.app.util.AppConfig;
import com.dorbeza.app.util.DateFormatter;
import com.dorbeza.app.util.TextSizeSettings;

import core.mvp.base.BaseActivity;
import core.mvp.base.model.Bookmark;
import com.dorbeza.app.model.BookmarkedPost;
import core.mvp.base.model.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class NewsDetails2Activity extends BaseActivity implements ResultCallback<Long> {
    /**
     * These four fields are static, so the font step, bookmark state and shown post outlive this
     * instance and are shared by every instance in the process. fontSizeStep starts at 0 with
     * fontSizeIncreasing false.
     */
    private static int fontSizeStep;
    private static boolean fontSizeIncreasing;
    private static boolean bookmarked;
    private static BookmarkedPost currentNews;
    private InterstitialAd interstitialAd;
    private AdView adViewTop, adViewBottom;
    private MoreNewsAdapter moreNewsAdapter;
    @BindView(R.id.adHolder1)
    FrameLayout adHolder1;
    @BindView(R.id.adHolder2)
    FrameLayout adHolder2;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.postWebView)
    WebView webView;

    @BindView(R.id.more_news)
    RecyclerView recyclerView;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBar;

    @BindView(R.id.news_poster)
    ImageView postPoster;

    @BindView(R.id.postTitle)
    TextView postTitle;

    @BindView(R.id.postTime)
    TextView postTime;

    @BindView(R.id.nestedView)
    NestedScrollView nestedScrollView;
    private BookmarkManager repository;
    private LiveData<BookmarkedPost> shownNews;

    /**
     * The click handler reads this field rather than a captured copy, so after a load it indexes
     * the list that was delivered last.
     */
    private List<BookmarkedPost> moreNews  = new ArrayList<>();

    /**
     * The same imageUrls list is handed to every NewsWebViewClient built for this screen.
     */
    private List<String> imageUrls = new ArrayList<>();

    private void setupAds() {
        if (appConfig.isAdsEnabled()) {
            // Each post shown loads new banners, so those of the post before are destroyed.
            if (adViewTop != null) adViewTop.destroy();
            if (adViewBottom != null) adViewBottom.destroy();
            adViewTop = new AdView(this);
            adViewBottom = new AdView(this);
            interstitialAd = new InterstitialAd(getApplicationContext());
            AppConfig.loadBannerAd(this, adViewTop, adHolder1);
            AppConfig.loadBannerAd(this, adViewBottom, adHolder2);
            AppConfig.loadInterstitialAd(this, interstitialAd, true);
        }
    }

    /**
     * A null reached here, such as a currentNews that was never set, aborts the rest of the load
     * and is only logged. The WebView, related list and ads then stay as they were.
     */
    private void loadNews() {
        try {
            TextSizeSettings textSizeSettings = appConfig.getTextSizeSettings();
            postTime.setText(String.format("Posted %s", DateFormatter.getInstance().format(currentNews.getTimestamp())));
            postTitle.setText(currentNews.getTitle());
            postTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSettings.getHeaderTextSize());
            // The bookmark flag follows the post, and invalidateOptionsMenu makes
            // onPrepareOptionsMenu redraw the icon from it.
            bookmarked = currentNews.isBookmarked();
            invalidateOptionsMenu();
            AppConfig.loadImage(getApplicationContext(),
                    true,
                    currentNews.getImageUrl(), postPoster, null);

            // Body, related list and ads load in this order on every call, so each redraw also
            // rebuilds the adapter and replaces the banners.
            loadContent();
            loadMoreNews();
            setupAds();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void loadMoreNews() {
        appConfig.setupRecyclerView(this, recyclerView, 200, 8);
        // A fresh adapter starts from the current list and is filled again once the repository
        // answers.
        moreNewsAdapter = new MoreNewsAdapter(this, moreNews);
        moreNewsAdapter.setOnItemClickListener((position, view) -> {
                // Only the post shown last is followed, so a later change of an earlier one cannot switch the screen back.
                if (shownNews != null) shownNews.removeObservers(this);
                (shownNews = repository.getNewsById(moreNews.get(position).getId())).observe(this, news -> {
                    if (news != null) {
                        currentNews = news;
                        loadNews();
                    }
                });
        });
        recyclerView.setAdapter(moreNewsAdapter);
        // The answer may arrive off the main thread, so the view work is posted to it. The page
        // scrolls to the top and the app bar expands, so a newly chosen post is seen from its
        // start. Errors and failures are ignored, and the last list stays.
        repository.getMoreNews(currentNews.getId(), new ResultCallback<List<BookmarkedPost>>() {
            @Override
            public void onSuccess(List<BookmarkedPost> response) {
                runOnUiThread(() -> {
                    moreNews = response;
                    nestedScrollView.fullScroll(View.FOCUS_UP);
                    nestedScrollView.scrollTo(0, 0);
                    moreNewsAdapter.setItems(moreNews);
                    mAppBar.setExpanded(true);
                });
            }

            @Override
            public void onError(String errorResponse) {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        runOnUiThread(() -> {
            // The stylesheet and script are given as relative names, which resolve against the
            // asset folder passed as the base URL below.
            String dataStyle = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" >" +
                    "<script src=\"script.js\"></script>";
            String data = dataStyle +
                    currentNews.getContent();
            TextSizeSettings textSizeSettings = appConfig.getTextSizeSettings();

            webView.setWebViewClient(new NewsWebViewClient(getApplicationContext(), imageUrls));
            webView.setWebViewClient(new NewsWebViewClient(getApplicationContext(), imageUrls));

            // Page scripts reach ImageClickBridge under the name Android, which works only because
            // JavaScript is enabled just below.
            webView.addJavascriptInterface(new ImageClickBridge(this), "Android");
            WebSettings settings = webView.getSettings();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setAppCacheEnabled(true);
            // Text zoom is the body size in pixels plus 50. A 24sp body on a screen where 1sp is
            // 2px gives 48 + 50 = 98 percent.
            settings.setTextZoom((int) textSizeSettings.getBodyTextSize() + 50);
            webView.loadDataWithBaseURL("file:///android_asset/",
                    data, "text/html", "UTF-8", null);
            webView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Must be called before starting the screen without content_id, since loadNews then reads this
     * value directly.
     */
    public static void setCurrentNews(BookmarkedPost post) {
        NewsDetails2Activity.currentNews = post;
    }

    // Steps the font size up to the largest size and back down on each call.
    private void changeFontSize() {
        // Starting at 0, the step runs 1, 2, 3, 2, 1, 0, 1 and so on, turning at both ends, so it
        // stays within 0 to 3.
        if (fontSizeStep == 0) fontSizeIncreasing = true;
        if (fontSizeStep == 3) fontSizeIncreasing = false;

        fontSizeStep += fontSizeIncreasing ? 1 : -1;

        TextSizeSettings textSizeSettings = new TextSizeSettings();

        // Steps 0 to 3 pick dimen_text_18sp, 22sp, 26sp and dimen_text_30 for the header, and
        // 24sp, 28sp, 32sp and dimen_text_36 for the body. getDimension returns each in pixels for
        // this screen.
        float headerTextSize = getResources().getDimension(fontSizeStep == 0
                ? R.dimen.dimen_text_18sp
                : fontSizeStep == 1 ? R.dimen.dimen_text_22sp :
                fontSizeStep == 2 ? R.dimen.dimen_text_26sp : fontSizeStep == 3
                        ? R.dimen.dimen_text_30 : R.dimen.dimen_text_34);
        float bodyTextSize = getResources().getDimension(fontSizeStep == 0
                ? R.dimen.dimen_text_24sp :
                fontSizeStep == 1 ? R.dimen.dimen_text_28sp :
                        fontSizeStep == 2 ? R.dimen.dimen_text_32sp : fontSizeStep == 3
                                ? R.dimen.dimen_text_36 : R.dimen.dimen_text_40);
        textSizeSettings.setHeaderTextSize(headerTextSize);
        textSizeSettings.setBodyTextSize(bodyTextSize);

        // The new sizes are stored in the shared AppConfig, and then the whole post is redrawn so
        // the title size and text zoom pick them up.
        appConfig.setTextSizeSettings(textSizeSettings);
        loadNews();
    }

    private void setupToolbar() {
        setSupportActionBar(toolBar);
        if (toolBar != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            toolBar.setTitle("");
        }
    }

    private void handleBackPress() {
        try {
            // && binds before ||, so the screen closes at once if the exit ad may be skipped and
            // was already shown, or if no interstitial is loaded. Otherwise the interstitial is
            // shown. A null interstitialAd, as when setupAds never ran, throws here and the screen
            // just finishes.
            if (appConfig.getPreferences().skipExitAd() &&
                    appConfig.hasShownExitAd()
                    || !interstitialAd.isLoaded()) {
                finishOrRestart();
        } else {
                interstitialAd.show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onFailure(String errorMessage) {

    }

    // Restarts the app when opened from a link, otherwise just closes the screen.
    void finishOrRestart() {
        if (getIntent().getStringExtra(
                "uri_tag_type"
        ) != null) {
            Intent mStartActivity = new Intent(this, LoadingActivity.class);
            // With FLAG_CANCEL_CURRENT, a pending launch under this request code that is left from
            // an earlier exit is replaced rather than added.
            int mPendingIntentId = 123456;
            PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            // LoadingActivity is scheduled 100 ms ahead and then the process ends, so the app
            // starts again from its loading screen.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            System.exit(0);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportFinishAfterTransition();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSuccess(Long response) {
        // Serves as the callback for addBookmark and only refreshes the bookmark icon, on the main
        // thread.
        runOnUiThread(this::invalidateOptionsMenu);
    }

    @Override
    public void onBackPressed() {
        // Without ads the screen closes with its transition directly, so the relaunch in
        // finishOrRestart is reached only through handleBackPress.
        if (appConfig.isAdsEnabled()) {
            handleBackPress();
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_news_details2);
        ButterKnife.bind(this);
        repository = new BookmarkManager(this);
        setupToolbar();
        // Opened from a deep link: show the post with that content_id (a non-numeric id matches none).
        String contentId = getIntent().getStringExtra("content_id");
        // Without content_id the post must already be in currentNews. With it, "42" asks for post
        // 42, and each later change to that post redraws the screen.
        if (contentId == null) loadNews();
        else (shownNews = repository.getNewsById(contentId.matches("\\d+") ? Long.parseLong(contentId) : -1)).observe(this, news -> {
            if (news != null) {
                currentNews = news;
                loadNews();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_read_more, menu);
        menu.findItem(R.id.action_font_size).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        try {
            if (adViewTop != null) {
                adViewTop.destroy();
            }

            if (adViewBottom != null) {
                adViewBottom.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The WebView is destroyed after the banners, and an exception from the banners is logged
        // without stopping it.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_font_size:
                changeFontSize();
                break;
            case R.id.action_sharing:
                // The share text is at most the first 70 characters of the content plus "...".
                // Content of 200 characters gives 70 plus "...", and content of 30 gives all 30
                // plus "...".
                appConfig.shareContent(this, currentNews.getContent().substring(0,
                                Math.min(70, currentNews.getContent().length())) + "...",
                        currentNews.getImageUrl(), "news",
                        String.valueOf(currentNews.getId()), currentNews.getTitle()
                );
                break;
            case R.id.action_bookmarks:
                // Only the post id and an empty title go into the bookmark, and its getKey result
                // identifies the bookmark to remove.
                Bookmark bookmarkNews = new Bookmark();
                bookmarkNews.setTitle("");
                bookmarkNews.setPostId(String.valueOf(currentNews.getId()));
                // The flag flips before the repository answers. The icon is refreshed right away
                // at the end of this case and again when the change succeeds.
                if (bookmarked) {
                    bookmarked = false;
                    repository.removeBookmark(bookmarkNews.getKey(), true, new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer response) {
                            runOnUiThread(() -> NewsDetails2Activity.this.onSuccess(Long.valueOf(0)));
                        }

                        @Override
                        public void onError(String errorResponse) {

                        }

                        @Override
                        public void onFailure(String errorMessage) {

                        }
                    });
                } else {
                    bookmarked = true;
                    repository.addBookmark(bookmarkNews, this);
                }
                runOnUiThread(() -> NewsDetails2Activity.this.onSuccess(Long.valueOf(0)));
                break;

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        try {
            if (adViewTop != null) {
                adViewTop.pause();
            }

            if (adViewBottom != null) {
                adViewBottom.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adViewTop != null) {
            adViewTop.resume();
        }

        if (adViewBottom != null) {
            adViewBottom.resume();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon reflects the static bookmarked flag, so it is correct only after loadNews or a
        // toggle has set that flag.
        menu.findItem(R.id.action_bookmarks).setIcon(
                bookmarked
                        ? R.drawable.ic_bookmark_white_24dp
                        : R.drawable.ic_bookmark_border_white_24dp
        );
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onError(String errorResponse) {

    }
}
