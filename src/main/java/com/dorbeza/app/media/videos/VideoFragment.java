/*
 * Shows the stored YouTube videos from MediaViewModel in a paged list. Every emission replaces the
 * adapter's list, hides the loading and refresh spinners, and sets the empty view. The first empty
 * emission, and every pull to refresh, start the YouTube sync worker. When the worker stores
 * videos, the same observer shows them. A tap on a row passes the video's id and title to
 * VideoPlayerActivity.
 */
package com.dorbeza.app.media.videos;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbeza.app.R;
import com.dorbeza.app.data.local.MediaViewModel;
import com.dorbeza.app.media.videoplayer.VideoPlayerActivity;
import com.dorbeza.app.model.Video;
import com.dorbeza.app.sync.ServiceWorkerYoutube;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseFragment;
import paging.adapter.PagedAdapter;

import java.util.concurrent.TimeUnit;

/**
 * The stored YouTube videos, newest first. An empty list and pull to refresh start the YouTube sync;
 * a tap plays the video.
 */
public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View emptyView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Set once the first automatic sync starts and never cleared, so later empty emissions do not
     * start another.
     */
    private boolean syncStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment_radio layout, so the list, empty view and spinner ids below come from
        // that layout.
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.items_list);
        emptyView = view.findViewById(R.id.emptyView);
        progressBar = view.findViewById(R.id.loading_indicator);
        swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
        ((TextView) view.findViewById(R.id.emptyText)).setText("No Videos Found");
        swipeToRefresh.setOnRefreshListener(this);

        VideoAdapter adapter = new VideoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Observes with the fragment as the lifecycle owner, so updates stop when the fragment is
        // destroyed.
        ViewModelProviders.of(this).get(MediaViewModel.class).getVideos().observe(this, videos -> {
            adapter.submitList(videos);
            progressBar.setVisibility(View.GONE);
            // Any emission ends the pull-to-refresh spinner, even an empty one.
            swipeToRefresh.setRefreshing(false);
            emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            // Only the first empty list starts a sync, so a sync that stores nothing does not loop.
            if (videos.isEmpty() && !syncStarted) {
                syncStarted = true;
                startSync();
            }
        });
        return view;
    }

    private void startSync() {
        appConfig.startWorker(ServiceWorkerYoutube.class, null);
        // Stop the spinner if the sync has not reported back in time
        new Handler().postDelayed(() -> {
            // The null check covers the timer firing after the view has been torn down.
            if (swipeToRefresh != null) swipeToRefresh.setRefreshing(false);
        }, TimeUnit.SECONDS.toMillis(20));
    }

    @Override
    public void onRefresh() {
        // Does not check syncStarted, so each pull starts a new sync and a new 20-second timer.
        startSync();
    }

    private void play(Video video) {
        // Passes the bare video id, which VideoPlayerActivity turns into an embed URL.
        startActivity(VideoPlayerActivity.createIntent(getActivity(), video.getVideoId(), video.getVideoTitle()));
    }

    /**
     * A non-static inner class, so the row click can call the fragment's play.
     */
    private class VideoAdapter extends PagedAdapter<Video, VideoHolder> {
        VideoAdapter() {
            super(Video.DIFF_CALLBACK);
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_view_video_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            Video video = getItem(position);
            // Skips items paging has not loaded yet; the row is bound when the item arrives.
            if (video == null) return;
            holder.title.setText(video.getVideoTitle());
            AppConfig.loadImage(getContext(), true, video.getVideoThumbnail(), holder.thumbnail, null);
            // The click handler captures this row's video, so a recycled row gets a new handler on
            // every bind.
            holder.itemView.setOnClickListener(v -> play(video));
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;

        VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            title = view.findViewById(R.id.video_item_title);
        }
    }
}
