/*
 * Fills the four view fields of a LiveTVAdapter row holder by id from its inflated row.
 * findRequiredViewAsType throws when an id is missing or the view has another type, so
 * single_view_radio_layout must contain all four ids.
 */
package com.dorbeza.app.media.tvs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbeza.app.R;
import com.dorbeza.app.ui.BaseCircularImageView;

public class LiveTVAdapter$ViewHolder_ViewBinding implements Unbinder {

  public LiveTVAdapter$ViewHolder_ViewBinding(LiveTVAdapter.ViewHolder target, View source) {
    target.mRadioName = Utils.findRequiredViewAsType(source, R.id.txt_radio_name, "field 'mRadioName'", TextView.class);
    target.mRadioCountry = Utils.findRequiredViewAsType(source, R.id.txt_radio_country, "field 'mRadioCountry'", TextView.class);
    target.mRadioProfile = Utils.findRequiredViewAsType(source, R.id.image_radio_profile, "field 'mRadioProfile'", BaseCircularImageView.class);
    target.mRadioHolder = Utils.findRequiredViewAsType(source, R.id.radio_holder_wrapper, "field 'mRadioHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
