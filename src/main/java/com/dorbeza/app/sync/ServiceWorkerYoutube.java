/*
 * Runs a queued background job that asks the shared YouTube loader for videos and shows the
 * outcome as a message, passing true for error and failure texts.
 */
package com.dorbeza.app.sync;

import android.app.IntentService;
import android.content.Intent;

import com.dorbeza.app.util.AppConfig;

import core.mvp.base.model.ResultCallback;
import core.data.remote.api.youtube.YoutubeLoader;

import java.util.List;

public class ServiceWorkerYoutube extends IntentService {
    private YoutubeLoader videoLoader;

    public ServiceWorkerYoutube() {
        super("TASK_YOUTUBE");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The count is passed as the string "50". videoLoader was set in onStartCommand, which
        // runs before this intent is handled.
        videoLoader.loadVideos("50", new ResultCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> l) {
                AppConfig.getInstance().showMessage("Successfully loaded " + l.size() + " videos", false);
            }

            @Override
            public void onError(String e) {
                AppConfig.getInstance().showMessage(e, true);
            }

            @Override
            public void onFailure(String err) {
                AppConfig.getInstance().showMessage(err, true);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Initializes the shared loader with the application context on every start, before the
        // superclass call queues the intent for onHandleIntent on the worker thread.
        YoutubeLoader inst = YoutubeLoader.getInstance();
        inst.init(getApplicationContext());
        videoLoader = inst;
        return super.onStartCommand(intent, flags, startId);
    }
}
