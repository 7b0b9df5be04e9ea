/*
 * Binds the payment screen's five views into the fragment's fields and clears them again. bind
 * looks up each view by id as a required lookup and casts it to its field's type. unbind nulls the
 * same fields, so the fragment keeps no views after unbinding.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class PaymentFragment$$ViewBinder<T extends PaymentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // progress is a plain View field, so it is assigned directly with no cast, unlike the other
    // four.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.tvAccountType, "field 'tvAccountType'");
    target.tvAccountType = finder.castView(view, R.id.tvAccountType, "field 'tvAccountType'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rvPackages, "field 'rvPackages'");
    target.rvPackages = finder.castView(view, R.id.rvPackages, "field 'rvPackages'");
    view = finder.findRequiredView(source, R.id.bGetPremiumAccount, "field 'bGetPremiumAccount'");
    target.bGetPremiumAccount = finder.castView(view, R.id.bGetPremiumAccount, "field 'bGetPremiumAccount'");
  }

  /**
   * Must null every field that bind sets, so any view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.progress = null;
    target.tvAccountType = null;
    target.swipeRefresh = null;
    target.rvPackages = null;
    target.bGetPremiumAccount = null;
  }
}
