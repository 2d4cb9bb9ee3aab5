package com.dorbeza.app.news;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.dorbeza.app.data.local.MediaViewModel;
import com.dorbeza.app.sync.ServiceWorkerPostLocal;

import core.mvp.base.BasePresenter;

import java.util.concurrent.TimeUnit;

class NewsPresenter extends BasePresenter<NewsListView> {
    private MediaViewModel newsStore;
    private int sectionType;

    NewsPresenter(Object context, NewsListView view, int sectionType) {
        super(context, view);
        this.sectionType = sectionType;
        newsStore = ViewModelProviders.of((Fragment) context).get(MediaViewModel.class);
    }

    /**
     * Only section 1 starts the worker, with reset passed as "true" or "false". The spinner is
     * turned off after 0 ms if immediate, otherwise 10 s, whether or not the worker is done.
     */
    private void scheduleLoad(boolean reset, boolean immediate) {
        if (sectionType == 1)
            appConfig.startWorker(ServiceWorkerPostLocal.class, String.valueOf(reset));
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> view.runOnUiThread(() ->
                        view.showRefreshing(false)), (immediate ? 0 : TimeUnit.SECONDS.toMillis(10)));
    }

    @Override
    public void start() {
        super.start();
        newsStore.getPosts(sectionType).observe((LifecycleOwner) parent, newsList -> {
            view.runOnUiThread(() -> view.showPosts(newsList));
            // An empty list in section 1 triggers a reset sync and shows the empty text. A null
            // list counts as not empty.
            if (newsList != null && newsList.size() == 0 && sectionType == 1) {
                requestSync(true);
                view.runOnUiThread(() -> view.showEmpty(true));
            } else {
                view.showRefreshing(false);
                view.runOnUiThread(() ->
                        view.showEmpty(newsList != null && newsList.size() == 0)
                );
            }
        });
        // Runs on a separate thread because it queries the database directly. It runs on every
        // start(). Without a sync the spinner it shows is stopped again.
        new Thread(() -> {
            view.runOnUiThread(() -> view.showRefreshing(true));
            if (database.recordDao().getAll().size() == 0 || appConfig.isSyncDue())
                scheduleLoad(false, true);
            else
                view.runOnUiThread(() -> view.showRefreshing(false));
        }).start();
    }

    @Override
    public void stop() {

        super.stop();
    }

    void requestSync(boolean reset) {
        scheduleLoad(reset, false);
    }

}
