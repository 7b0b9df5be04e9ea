/*
 * Looks up each view of a MatchesFragment by resource id and stores it in the matching field, then
 * nulls those fields on unbind. Each lookup uses findRequiredView, so bind needs every id to be
 * present in the source view tree, and it must run after the fragment's layout exists.
 */
package com.ixnonex.frogoapp.ui.matches;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class MatchesFragment$$ViewBinder<T extends com.ixnonex.frogoapp.ui.matches.MatchesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // progress and emptyMatches are stored as plain View, while the other fields go through
    // castView to their declared widget types.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rvMatches, "field 'rvMatches'");
    target.rvMatches = finder.castView(view, R.id.rvMatches, "field 'rvMatches'");
    view = finder.findRequiredView(source, R.id.bGetPremiumAccount, "field 'bGetPremiumAccount'");
    target.bGetPremiumAccount = finder.castView(view, R.id.bGetPremiumAccount, "field 'bGetPremiumAccount'");
    view = finder.findRequiredView(source, R.id.tvPremiumAccount, "field 'tvPremiumAccount'");
    target.tvPremiumAccount = finder.castView(view, R.id.tvPremiumAccount, "field 'tvPremiumAccount'");
    view = finder.findRequiredView(source, R.id.emptyMatches, "field 'emptyMatches'");
    target.emptyMatches = view;
    view = finder.findRequiredView(source, R.id.emptyViewText, "field 'emptyViewText'");
    target.emptyViewText = finder.castView(view, R.id.emptyViewText, "field 'emptyViewText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references to views that belong to a layout that
    // is being torn down.
    target.progress = null;
    target.swipeRefresh = null;
    target.rvMatches = null;
    target.bGetPremiumAccount = null;
    target.tvPremiumAccount = null;
    target.emptyMatches = null;
    target.emptyViewText = null;
  }
}
