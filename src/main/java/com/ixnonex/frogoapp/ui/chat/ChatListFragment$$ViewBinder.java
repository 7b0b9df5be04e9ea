/*
 * Connects ChatListFragment's progress view, swipe-refresh layout and chat list to the views in
 * source, and unbind clears all three. progress is stored as a plain View. The other two are cast
 * to their field types, and a missing or mistyped view fails with the quoted field description.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatListFragment$$ViewBinder<T extends ChatListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rvChats, "field 'rvChats'");
    target.rvChats = finder.castView(view, R.id.rvChats, "field 'rvChats'");
  }

  @Override public void unbind(T target) {
    target.progress = null;
    target.swipeRefresh = null;
    target.rvChats = null;
  }
}
