/*
 * Looks up the row's price, currency and title text views and its clickable container by id in the
 * inflated item view, and assigns them to the holder's fields. Each lookup is required, so a
 * missing view throws at construction.
 */
package com.dorbeza.app.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbeza.app.R;

public class PaymentChoiceFragment$PaymentOptionAdapter$OptionHolder_ViewBinding implements Unbinder {
  public PaymentChoiceFragment$PaymentOptionAdapter$OptionHolder_ViewBinding(PaymentChoiceFragment.PaymentOptionAdapter.OptionHolder target,
      View source) {
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.optionHolder = Utils.findRequiredView(source, R.id.optionHolder, "field 'optionHolder'");
  }

  /**
   * Clears nothing; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
