/*
 * Assigns the detail screen's header, WebView, ad holders, related-post list, toolbar and scroll
 * view fields from its content view, and is reached through ButterKnife.bind(this) in onCreate.
 * Each lookup is required, so a layout missing any of these ids throws as the screen is created,
 * with the quoted field name in the message.
 */
package com.dorbeza.app.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorbeza.app.R;

public class NewsDetails2Activity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can drop this binding's hold on the screen.
   */
  private NewsDetails2Activity target;

  public NewsDetails2Activity_ViewBinding(NewsDetails2Activity target, View source) {
    this.target = target;

    target.postTime = Utils.findRequiredViewAsType(source, R.id.postTime, "field 'postTime'", TextView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.postTitle, "field 'postTitle'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBar'", AppBarLayout.class);
    target.postPoster = Utils.findRequiredViewAsType(source, R.id.news_poster, "field 'postPoster'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.postWebView, "field 'webView'", WebView.class);
    // Both ad holders are required even when ads are disabled, since the lookup does not depend on
    // the ads setting.
    target.adHolder1 = Utils.findRequiredViewAsType(source, R.id.adHolder1, "field 'adHolder1'", FrameLayout.class);
    target.adHolder2 = Utils.findRequiredViewAsType(source, R.id.adHolder2, "field 'adHolder2'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.more_news, "field 'recyclerView'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Clearing target leaves the views already assigned on the screen untouched, and only this
    // binding's reference is dropped.
    target = null;
  }
}
