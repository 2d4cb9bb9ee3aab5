/*
 * Loads radios from MediaViewModel and pushes every update to RadioView, starting a background
 * sync when the list is empty. start registers the observer. startSyncFallback starts the sync
 * worker and turns the refresh indicator off after 20 seconds.
 */
package com.dorbeza.app.media.radios;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.dorbeza.app.data.local.MediaViewModel;
import com.dorbeza.app.sync.ServiceWorkerMedia;

import core.mvp.base.BasePresenter;

import java.util.concurrent.TimeUnit;

public class RadioPresenter extends BasePresenter<RadioView> {

    private MediaViewModel viewModel;


    RadioPresenter(Object parent, RadioView view) {
        super(parent, view);
        // parent must be a Fragment, or this throws ClassCastException; the ViewModel is scoped to
        // that fragment.
        viewModel = ViewModelProviders.of((Fragment) parent).get(MediaViewModel.class);
    }

    @Override
    public void start() {
        super.start();

        // Example: with 0 items the sync fallback starts, the empty view shows and the refresh
        // indicator turns on. With 12 items the empty view hides and the indicator turns off.
        // Either way the list also becomes PlayAudioActivity's playlist.
        viewModel.getRadios().observe((LifecycleOwner) parent, items -> {
            view.showRadios(items);
            PlayAudioActivity.setPlaylist(items);

            if(items.size() == 0){
                startSyncFallback();
            }
            view.showEmptyView(items.size() < 1);
            view.runOnUiThread(() -> {
				view.showRefreshing(items.size() == 0);
			});
        });
    }

    @Override
    public void stop() {
        super.stop();
    }



    void startSyncFallback(){
        appConfig.startWorker(ServiceWorkerMedia.class, null);
        // Stop the refresh indicator if the sync has not reported back in time
        new Handler().postDelayed(() -> {
			if(view != null) view.showRefreshing(false);
		}, TimeUnit.SECONDS.toMillis(20));
    }
}
