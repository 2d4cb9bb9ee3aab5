/*
 * Shows live TV channels in a grid with pull-to-refresh and opens a video player when one is
 * tapped. onCreateView wires LiveTVAdapter and the swipe listener, then starts LiveTvPresenter.
 * The LiveTvView methods update the grid, empty view and refresh indicator. A tap may wait behind
 * an interstitial, and the player activity is chosen from the stream url.
 */
package com.dorbeza.app.media.tvs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbeza.app.R;
import com.dorbeza.app.media.videoplayer.VideoPlayerActivity;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseFragment;
import app.common.base.MediaInteractionListener;
import lib.common.base.model.Media;

public class LiveTvFragment extends BaseFragment implements LiveTvView,
MediaInteractionListener<Media>, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.items_list)
    RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    RelativeLayout emptyView;

    @BindView(R.id.emptyText)
    TextView emptyText;

    @BindView(R.id.emptyViewImage)
    ImageView emptyImage;

    @BindView(R.id.loading_indicator)
    ProgressBar progressBar;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    private LiveTVAdapter adapter;
    private LiveTvPresenter presenter;


    private void openPlayer(Media tv) {
        Intent videoIntent;
        // Stream urls containing a dot go to the ExoPlayer based activity
        if(tv.getStreamUrl().contains(".")){
           // Example: a url such as live/stream.m3u8 contains a dot and goes here; a url with no
           // dot anywhere goes to VideoPlayerActivity. Both activities get the same url and name.
           videoIntent = TvPlayerActivity.createIntent(activity, tv.getStreamUrl(), tv.getName());
        }else{
            videoIntent = VideoPlayerActivity.createIntent(activity, tv.getStreamUrl(), tv.getName());
        }
        startActivity(videoIntent);
    }

    @Override
    public void showRefreshing(boolean running) {
        // Runs 500 ms later on the calling thread's Looper. Each view is touched only if its field
        // is non-null.
        new Handler().postDelayed(() -> {
            if(progressBar != null) progressBar.setVisibility(View.GONE);
            if (swipeToRefresh != null) swipeToRefresh.setRefreshing(running);
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the radio list layout, so this screen depends on the same view ids as
        // RadioFragment.
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ButterKnife.bind(this, view);
        presenter = new LiveTvPresenter(this, this);

        appConfig.setupRecyclerView(activity, recyclerView, null, 0);

        adapter = new LiveTVAdapter(activity);
        adapter.setListener(this);

        swipeToRefresh.setColorSchemeColors(Color.BLACK, Color.BLUE, Color.RED);
        swipeToRefresh.setOnRefreshListener(this);
        // The same layout is also stored in the field inherited from BaseFragment.
        swipeRefreshLayout = swipeToRefresh;

        appConfig.setGridAdapter(activity, recyclerView, adapter, 2);

        emptyImage.setImageResource(R.drawable.ic_live_tv_black_24dp);

        emptyText.setText(getString(R.string.empty_tv));

        // Started last so the adapter and views exist before any view method runs.
        presenter.start();
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void showChannels(PagedList<Media> items) {

        // Unlike RadioFragment, the list is not kept here, because openPlayer needs only the
        // tapped item.
        adapter.submitList(items);
        // Each new list scrolls back to the first row. The cast throws ClassCastException if the
        // layout manager is not a GridLayoutManager.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void showMessage(String title, String message) {
    }

    @Override
    public void onContentSelected(int contentType, int position) {
    }

    @Override
    public void onItemClicked(Media item, boolean adPosition, View view) {
        // Show an interstitial first when ads apply, then open the player
        if (appConfig.isAdsEnabled() && !appConfig.adsSuppressed()) {
            // The player opens only when activity runs pendingAction. The clicked view is not
            // used by openPlayer.
            activity.pendingAction = () -> openPlayer(item);
            activity.showInterstitialAd(null);
        } else {
            openPlayer(item);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh is flagged in AppConfig before the presenter is asked for its sync fallback.
        appConfig.setRefreshRequested(true);
        presenter.startSyncFallback();
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Report which content section is being viewed
        Bundle bundle = new Bundle();
        bundle.putString("content_section", "radio_list");

        // The AppConfig singleton is pointed at this activity before the event is logged with the
        // section bundle.
        AppConfig config = AppConfig.getInstance();
        config.setContext(activity);

        config.logEvent("select_content", bundle);
    }

    @Override
    public void showEmptyView(boolean show) {
        // The spinner is hidden in both cases, because a result has arrived whether or not it is
        // empty.
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);

    }
}
