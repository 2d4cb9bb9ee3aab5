/*
 * Connects the live TV screen to MediaViewModel's channel list. The constructor gets the ViewModel
 * scoped to the parent Fragment. start observes the channels with that Fragment as the lifecycle
 * owner and passes each paged list to the view, together with the empty state and the refresh
 * spinner. An empty list starts the media sync worker, with a 20-second timer that stops the
 * spinner.
 */
package com.dorbeza.app.media.tvs;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.dorbeza.app.data.local.MediaViewModel;
import com.dorbeza.app.sync.ServiceWorkerMedia;

import core.mvp.base.BasePresenter;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the live TV list. It reads the channels from MediaViewModel and pushes each
 * emission to the view; an empty list starts the media sync.
 */
public class LiveTvPresenter extends BasePresenter<LiveTvView> {

    private MediaViewModel viewModel;

    LiveTvPresenter(Object parent, LiveTvView view) {
        super(parent, view);
        // parent must be a Fragment.
        viewModel = ViewModelProviders.of((Fragment) parent).get(MediaViewModel.class);
    }

    @Override
    public void start() {
        super.start();
        // The parent is cast to LifecycleOwner, so the observer stops receiving updates when the
        // Fragment's lifecycle ends.
        viewModel.getChannels().observe((LifecycleOwner) parent, items -> {
            view.showChannels(items);
            // Every empty emission starts the worker again, with a new 20-second timer.
            if (items.size() == 0) {
                startSyncFallback();
            }
            view.showEmptyView(items.size() < 1);
            // The spinner shows while the list is empty and hides as soon as an emission has
            // items.
            view.runOnUiThread(() -> view.showRefreshing(items.size() == 0));
        });
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Starts the media sync; the spinner stops after 20 s if the sync has not reported back.
     */
    void startSyncFallback() {
        appConfig.startWorker(ServiceWorkerMedia.class, null);
        // new Handler() uses the calling thread's Looper, so this method must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(() -> {
            if (view != null) view.showRefreshing(false);
        }, TimeUnit.SECONDS.toMillis(20));
    }
}
