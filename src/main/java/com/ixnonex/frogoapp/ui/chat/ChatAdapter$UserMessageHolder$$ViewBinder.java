/*
 * ButterKnife binder for UserMessageHolder. It extends the MessageHolder binder, so super fills
 * tvText and tvTime before ivSentRead is looked up. unbind clears the inherited fields and then
 * ivSentRead.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatAdapter$UserMessageHolder$$ViewBinder<T extends com.ixnonex.frogoapp.ui.chat.ChatAdapter.UserMessageHolder> extends com.ixnonex.frogoapp.ui.chat.ChatAdapter$MessageHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivSentRead, "field 'ivSentRead'");
    target.ivSentRead = finder.castView(view, R.id.ivSentRead, "field 'ivSentRead'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ivSentRead = null;
  }
}
