/*
 * ButterKnife view binder for DateHolder. bind finds the R.id.tvDate view in the source and
 * assigns it to tvDate, failing if that view is absent; unbind sets the field back to null.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatAdapter$DateHolder$$ViewBinder<T extends com.ixnonex.frogoapp.ui.chat.ChatAdapter.DateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    target.tvDate = null;
  }
}
