/*
 * Shows one section of posts in a paged, pull-to-refresh list and opens a tapped post in one of
 * two detail screens. onCreateView reads the section number from the arguments, builds the list
 * and adapter, then starts a NewsPresenter, which calls back through showPosts, showRefreshing and
 * showEmpty. A local broadcast scrolls the list to the top, and a "TASK_NEWS" message from
 * MessageBroadcaster restarts the presenter. Registrations are paired: the message listener across
 * onAttach and onDetach, the receiver across onCreateView and onDestroyView.
 */
package com.dorbeza.app.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbeza.app.R;
import com.dorbeza.app.sync.MessageBroadcaster;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseFragment;
import core.mvp.base.OnItemClickListener;
import com.dorbeza.app.model.BookmarkedPost;

public class NewsFragment extends BaseFragment implements NewsListView, OnItemClickListener<BookmarkedPost>, SwipeRefreshLayout.OnRefreshListener, MessageBroadcaster.MessageListener {

    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyText)
    TextView emptyText;
    @BindView(R.id.emptyViewImage)
    ImageView emptyImage;
    @BindView(R.id.loading_indicator)
    ProgressBar progressBar;
    @BindView(R.id.items_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    /**
     * 1 lists all posts and is the only section that syncs, 2 recent posts, any other value
     * bookmarked posts, going by the empty texts and analytics labels.
     */
    private int sectionType;
    private NewsPresenter presenter;
    private NewsAdapter adapter;
    private String sectionTagKey = "section_tag";


    /**
     * The post goes through a static setter on the target activity rather than the Intent, so it
     * must be set before startActivity; the tapped view becomes the "news_poster" shared element
     * on Lollipop and later.
     */
    private void openNewsDetails(View view, BookmarkedPost post) {
        Intent intent = new Intent(getActivity(), post.isInternal() ? NewsDetails2Activity.class : NewsDetailsExternalActivity.class);
        if (post.isInternal()) {
            NewsDetails2Activity.setCurrentNews(post);
        } else {
            NewsDetailsExternalActivity.setNewsItem(post);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "news_poster");
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onLoadingChanged(boolean pull) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MessageBroadcaster.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_posts, container, false);

        ButterKnife.bind(this, view);

        // getArguments must hold the section tag, as newInstance sets it; a fragment made without
        // arguments throws here.
        sectionType = getArguments().getInt(sectionTagKey);

        appConfig.setupRecyclerView(activity, recyclerView, null, appConfig.getPreferences().isSingleColumn() ? null : 0);
        swipeToRefresh.setColorSchemeColors(Color.BLACK, Color.BLUE, Color.RED);
        swipeToRefresh.setOnRefreshListener(this);

        adapter = new NewsAdapter(getActivity());
        adapter.setListener(this);
        // One column when single-column mode is on, two otherwise.
        appConfig.setGridAdapter(context, recyclerView, adapter, appConfig.getPreferences().isSingleColumn() ? 1 : 2);
        emptyImage.setImageResource(R.drawable.screen_with_news);
        emptyText.setText(sectionType == 1 ? "No Post Found" : (sectionType == 2 ? "No Recent Posts" : "No Bookmarked Posts"));
        // The fragment is both context and view; NewsPresenter casts the context to Fragment to
        // get its MediaViewModel and observes posts with it as lifecycle owner.
        presenter = new NewsPresenter(this, this, sectionType);
        presenter.start();
        swipeRefreshLayout = swipeToRefresh;
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        // A pool size of 0 for view type 2 means holders of that type are never kept for reuse and
        // are created anew each time.
        recycledViewPool.setMaxRecycledViews(2, 0);
        // This receiver is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver,
                new IntentFilter("TASK_BROADCAST"));
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped in onDestroy, not in onDestroyView.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        MessageBroadcaster.getInstance().removeListener(this);

    }

    @Override
    public void showPosts(PagedList<BookmarkedPost> newsList) {
        adapter.submitList(newsList);
    }

    /**
     * May be called off the main thread, so the view changes are posted with a 500 ms delay. The
     * scrollToPosition(0) call for show=false is posted to the list so it runs on the main thread.
     */
    @Override
    public void showRefreshing(boolean show) {
        activity.refreshed = true;
        getActivity().runOnUiThread(() -> {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                progressBar.setVisibility(View.GONE);
                swipeToRefresh.setRefreshing(show);
            }, 500);

        });
        if (!show) {
            recyclerView.post(() -> recyclerView.scrollToPosition(0));
        }
    }

    @Override
    public void showEmpty(boolean show) {
        // Any call, either way, also hides the first-load spinner.
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String key, String message) {
        activity.showMessage(message);
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public NewsFragment newInstance(int sectionNumber) {
        // It is an instance method, so a NewsFragment must already exist to call it.
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt(sectionTagKey, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a "select_content" analytics event naming this section each time the fragment
        // resumes, e.g. section 2 sends "Recent news".
        Bundle params = new Bundle();
        params.putString("content_section", "news_section");
        params.putString("content_section_part", (sectionType == 1 ? "All news" : (sectionType == 2 ? "Recent news" : "Bookmarked")));
        AppConfig config = AppConfig.getInstance();
        config.setContext(getActivity());
        config.logEvent("select_content", params);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onItemClick(BookmarkedPost item, boolean remove, View v) {
        openNewsDetails(v, item);
    }

    @Override
    public void onRefresh() {
        // Only section 1 syncs: requestSync(false) starts the sync worker and stops the spinner
        // about 10 seconds later. Other sections stop the spinner at once.
        appConfig.setRefreshRequested(true);
        if (sectionType == 1)
            presenter.requestSync(false);
        else
            swipeToRefresh.setRefreshing(false);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String op = intent.getStringExtra("intent_extra");
            // Only intents whose "intent_extra" is "refreshing" act. The scrollToPosition(0) call is
            // posted to the list so it runs on the main thread.
            if (!"refreshing".equals(op)) return;

            recyclerView.post(() ->
                    recyclerView.scrollToPosition(0)
            );
        }
    };

    @Override
    public void onMessage(String message) {
        // A presenter that is still null, before onCreateView, is skipped; start() observes the
        // posts again and checks again whether a sync is due.
        if (message.equals("TASK_NEWS"))
            if(presenter!=null)presenter.start();
    }

}
