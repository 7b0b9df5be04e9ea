/*
 * ButterKnife binder for MessageHolder. It looks up tvText and tvTime in the item view, casts them
 * to the field types and assigns them; findRequiredView stops with an error if either id is
 * missing from the layout. unbind nulls both fields, and the user and member binders call this one
 * first.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatAdapter$MessageHolder$$ViewBinder<T extends com.ixnonex.frogoapp.ui.chat.ChatAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvText = null;
    target.tvTime = null;
  }
}
