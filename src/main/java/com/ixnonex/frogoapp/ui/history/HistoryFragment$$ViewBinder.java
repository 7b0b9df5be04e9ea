/*
 * Binds HistoryFragment's views through ButterKnife from the fragment layout. The progress,
 * content and empty-state views are stored as plain View. The swipe layout and the three lists for
 * frogs, likes and chats go through castView into their typed fields. unbind clears the same seven
 * fields so the fragment holds no view after its view is gone.
 */
package com.ixnonex.frogoapp.ui.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.historyContent, "field 'historyContent'");
    target.historyContent = view;
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rvFrogs, "field 'rvFrogs'");
    target.rvFrogs = finder.castView(view, R.id.rvFrogs, "field 'rvFrogs'");
    view = finder.findRequiredView(source, R.id.rvLikes, "field 'rvLikes'");
    target.rvLikes = finder.castView(view, R.id.rvLikes, "field 'rvLikes'");
    view = finder.findRequiredView(source, R.id.rvChats, "field 'rvChats'");
    target.rvChats = finder.castView(view, R.id.rvChats, "field 'rvChats'");
    view = finder.findRequiredView(source, R.id.emptyHistory, "field 'emptyHistory'");
    target.emptyHistory = view;
  }

  /**
   * Must null every field that bind sets. A field added to bind but not here would keep its view
   * reachable after the view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.progress = null;
    target.historyContent = null;
    target.swipeRefresh = null;
    target.rvFrogs = null;
    target.rvLikes = null;
    target.rvChats = null;
    target.emptyHistory = null;
  }
}
