/*
 * ButterKnife binder for MemberMessageHolder. It extends the MessageHolder binder, so bind first
 * fills tvText and tvTime through super and then ivPhoto. unbind clears the inherited fields first
 * and then ivPhoto.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatAdapter$MemberMessageHolder$$ViewBinder<T extends com.ixnonex.frogoapp.ui.chat.ChatAdapter.MemberMessageHolder> extends com.ixnonex.frogoapp.ui.chat.ChatAdapter$MessageHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ivPhoto = null;
  }
}
