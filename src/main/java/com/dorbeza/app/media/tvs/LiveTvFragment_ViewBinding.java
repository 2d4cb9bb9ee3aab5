package com.dorbeza.app.media.tvs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.a;

import com.dorbeza.app.R;

public class LiveTvFragment_ViewBinding implements Unbinder {

  public LiveTvFragment_ViewBinding(LiveTvFragment target, View source) {
    target.recyclerView = a.c(source, R.id.items_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = a.c(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.emptyText = a.c(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.emptyImage = a.c(source, R.id.emptyViewImage, "field 'emptyImage'", ImageView.class);
    target.progressBar = a.c(source, R.id.loading_indicator, "field 'progressBar'", ProgressBar.class);
    target.swipeToRefresh = a.c(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Releases no references, so the fields keep pointing at the bound views.
   */
  @Override
  public void a() {

  }
}
