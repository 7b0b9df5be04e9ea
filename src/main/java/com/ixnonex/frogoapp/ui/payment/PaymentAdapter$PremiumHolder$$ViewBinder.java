/*
 * Binds the premium price text, expiry text and cancel-subscription button of a PremiumHolder by
 * id in its item view, casting each to its field's type. Unbind clears all three, so the holder no
 * longer keeps those views. Any id not found in the layout makes bind fail at once with the quoted
 * field name.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class PaymentAdapter$PremiumHolder$$ViewBinder<T extends PaymentAdapter.PremiumHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPremiumPrice, "field 'tvPremiumPrice'");
    target.tvPremiumPrice = finder.castView(view, R.id.tvPremiumPrice, "field 'tvPremiumPrice'");
    view = finder.findRequiredView(source, R.id.tvValidTillDate, "field 'tvValidTillDate'");
    target.tvValidTillDate = finder.castView(view, R.id.tvValidTillDate, "field 'tvValidTillDate'");
    view = finder.findRequiredView(source, R.id.bCancelSubscription, "field 'bCancelSubscription'");
    target.bCancelSubscription = finder.castView(view, R.id.bCancelSubscription, "field 'bCancelSubscription'");
  }

  @Override
  public void unbind(T target) {
    target.tvPremiumPrice = null;
    target.tvValidTillDate = null;
    target.bCancelSubscription = null;
  }
}
