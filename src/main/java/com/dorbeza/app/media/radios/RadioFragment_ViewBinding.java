/*
 * Fills each view field of a RadioFragment by looking up its id in the inflated layout.
 * Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when an id is
 * missing or the view has another type. A layout edit that drops or retypes one of these ids
 * therefore fails at bind time.
 */
package com.dorbeza.app.media.radios;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbeza.app.R;

public class RadioFragment_ViewBinding implements Unbinder {

  /**
   * The target's fields are written directly, so they must stay non-private in RadioFragment.
   */
  public RadioFragment_ViewBinding(RadioFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.items_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyViewImage, "field 'emptyImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'progressBar'", ProgressBar.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {

  }
}
