/*
 * Fills the five view fields of a TvPlayerActivity by id and can clear them again. The constructor
 * keeps the target and assigns the views. findRequiredViewAsType throws when an id is missing or
 * has another type. unbind then nulls each field.
 */
package com.dorbeza.app.media.tvs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.dorbeza.app.R;

public class TvPlayerActivity_ViewBinding implements Unbinder {

  private TvPlayerActivity target;

  /**
   * Keeps the target so unbind() can clear its fields later, then assigns each view by id.
   */
  public TvPlayerActivity_ViewBinding(TvPlayerActivity target, View source) {
    this.target = target;

    target.videoFullScreenPlayer = Utils.findRequiredViewAsType(source, R.id.videoFullScreenPlayer, "field 'videoFullScreenPlayer'", PlayerView.class);
    target.spinnerVideoDetails = Utils.findRequiredViewAsType(source, R.id.spinnerVideoDetails, "field 'spinnerVideoDetails'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws "Bindings already cleared." The binding's
    // reference is dropped before the activity's fields are cleared.
    TvPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoFullScreenPlayer = null;
    target.spinnerVideoDetails = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.title = null;
  }
}
