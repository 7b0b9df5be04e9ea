/*
 * Binds the four text views of a PurchasedHolder (title, price, categories and expiry) by id from
 * its item view, casting each to TextView. Unbind clears all four, so no view is held afterwards.
 * Lookups run in order, and a missing id makes bind fail at once, before the later fields are set,
 * naming the field.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class PaymentAdapter$PurchasedHolder$$ViewBinder<T extends PaymentAdapter.PurchasedHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCategories, "field 'tvCategories'");
    target.tvCategories = finder.castView(view, R.id.tvCategories, "field 'tvCategories'");
    view = finder.findRequiredView(source, R.id.tvValidTillDate, "field 'tvValidTillDate'");
    target.tvValidTillDate = finder.castView(view, R.id.tvValidTillDate, "field 'tvValidTillDate'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCategories = null;
    target.tvValidTillDate = null;
  }
}
