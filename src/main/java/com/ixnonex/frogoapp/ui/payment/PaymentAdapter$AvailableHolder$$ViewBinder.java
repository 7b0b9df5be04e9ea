/*
 * Binds the price text, category text and checkout button of an AvailableHolder from its item view
 * by id, casting each to its field's type. Unbind clears all three, so the holder keeps no views.
 * A missing id makes bind fail, naming the field in the error.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class PaymentAdapter$AvailableHolder$$ViewBinder<T extends PaymentAdapter.AvailableHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCategories, "field 'tvCategories'");
    target.tvCategories = finder.castView(view, R.id.tvCategories, "field 'tvCategories'");
    view = finder.findRequiredView(source, R.id.bCheckout, "field 'bCheckout'");
    target.bCheckout = finder.castView(view, R.id.bCheckout, "field 'bCheckout'");
  }

  @Override
  public void unbind(T target) {
    target.tvPrice = null;
    target.tvCategories = null;
    target.bCheckout = null;
  }
}
