/*
 * Shows radio stations in a grid with pull-to-refresh and opens the audio player when one is
 * tapped. onCreateView binds the views, wires RadioAdapter and the swipe listener, then starts
 * RadioPresenter. The presenter's observer then drives showRadios, showEmptyView and
 * showRefreshing. The last list received is kept in items and handed to PlayAudioActivity as the
 * playlist when a station opens. A pull-to-refresh runs the presenter's sync fallback, and
 * onDestroy stops the presenter.
 */
package com.dorbeza.app.media.radios;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbeza.app.R;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseFragment;
import app.common.base.MediaInteractionListener;
import lib.common.base.model.Media;

import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends BaseFragment implements RadioView,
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

    private RadioAdapter adapter;
    private RadioPresenter presenter;
    /**
     * Replaced by every list passed to showRadios, never appended to; openPlayer hands whatever
     * list is current to PlayAudioActivity.
     */
    private List<Media> items = new ArrayList<>();


    /**
     * Both static setters run before startActivity, so the playlist and station are set by the
     * time the start request goes out. Devices older than Lollipop have no scene transitions, so
     * they get a plain start.
     */
    private void openPlayer(View v, Media radio){
        PlayAudioActivity.setPlaylist(items);
        PlayAudioActivity.setCurrentRadio(radio);
        Intent intent = new Intent(activity, PlayAudioActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Shared element transition on the radio poster
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v, "radio_poster").toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showRefreshing(boolean running) {
        // new Handler() binds to the calling thread's Looper, and the update runs there 500 ms
        // later. It hides the loading spinner and shows or stops the swipe indicator. Several
        // quick calls each post their own update, applied in the order posted.
        new Handler().postDelayed(()->{
            progressBar.setVisibility(View.GONE);
            swipeToRefresh.setRefreshing(running);
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ButterKnife.bind(this, view);
        // The fragment is passed twice: as the parent the presenter casts to Fragment and
        // LifecycleOwner, and as the RadioView it updates.
        presenter = new RadioPresenter(this, this);

        appConfig.setupRecyclerView(activity, recyclerView, null, 0);

        adapter = new RadioAdapter(activity);
        adapter.setListener(this);
        swipeToRefresh.setColorSchemeColors(Color.BLACK, Color.BLUE, Color.RED);
        swipeToRefresh.setOnRefreshListener(this);
        // The same layout is also stored in the field inherited from BaseFragment.
        swipeRefreshLayout = swipeToRefresh;

        appConfig.setGridAdapter(activity, recyclerView, adapter, 2);

        emptyImage.setImageResource(R.drawable.ic_live_tv_black_24dp);

        emptyText.setText(getString(R.string.empty_radio));


        // Runs last so the adapter, empty view and spinner all exist before the presenter's
        // observer calls showRadios or showEmptyView.
        presenter.start();

        return view;
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void showRadios(PagedList<Media> items) {
        // Kept so a later tap can pass the same list to PlayAudioActivity as the playlist.
        this.items = items;
        adapter.submitList(items);
        // Each new list scrolls the grid back to its first row. The cast throws ClassCastException
        // if the layout manager is not a GridLayoutManager.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void showMessage(String title, String message) {}

    @Override
    public void onContentSelected(int contentType, int position) {}

	/**
	 * When ads apply, the player opens only when activity runs pendingAction. Otherwise it
	 * opens at once. adPosition is not used here.
	 */
	@Override
	public void onItemClicked(Media item, boolean adPosition, View view) {
        // Show an interstitial first when ads apply, then open the player
        if (appConfig.isAdsEnabled() && !appConfig.adsSuppressed()) {
            activity.pendingAction = () -> openPlayer(view, item);
            activity.showInterstitialAd(null);
        } else {
            openPlayer(view, item);
        }

    }

	@Override
	public void onRefresh() {
		// The refresh is flagged in AppConfig, then startSyncFallback starts the media sync worker
		// and turns the swipe indicator off 20 seconds later, whatever the sync has done by then.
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

        // The shared AppConfig instance is pointed at this activity before the select_content
        // event is logged with the section bundle.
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
