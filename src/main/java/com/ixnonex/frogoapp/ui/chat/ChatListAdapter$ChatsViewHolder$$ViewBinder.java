/*
 * Connects the four views of a chat list row to the fields of ChatsViewHolder and clears them
 * again. bind finds each required id in source and casts it to the field's type, and unbind sets
 * all four fields to null.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatListAdapter$ChatsViewHolder$$ViewBinder<T extends ChatListAdapter.ChatsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    // A missing id or a view of another type makes the lookup fail with the quoted field
    // description.
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvTime = null;
  }
}
