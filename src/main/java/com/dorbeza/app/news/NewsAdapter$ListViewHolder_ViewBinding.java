/*
 * Fills the list row holder's fields from its inflated row view, as the card binding does, plus
 * the summary text; ButterKnife.bind in the holder's constructor reaches it.
 */
package com.dorbeza.app.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbeza.app.R;

public class NewsAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public NewsAdapter$ListViewHolder_ViewBinding(NewsAdapter.ListViewHolder target, View source) {
    target.postImage = Utils.findRequiredViewAsType(source, R.id.postImage, "field 'postImage'", ImageView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.postTitle, "field 'postTitle'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.postTime, "field 'postTime'", TextView.class);
    target.postSummary = Utils.findRequiredViewAsType(source, R.id.postSummary, "field 'postSummary'", TextView.class);
    // feedHolder is taken as a plain View because only its click listener is used, and a missing
    // id throws when the row is created.
    target.feedHolder = Utils.findRequiredView(source, R.id.feedHolder, "field 'feedHolder'");
  }

  @Override
  public void unbind() {
  }
}
