/*
 * Connects ChatFragment's seven view fields to the views of an inflated layout and releases them
 * again. bind looks each id up in source and stores the view in the matching field, and unbind
 * sets every one of those fields back to null so the fragment holds no views once its layout is
 * gone.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootChat, "field 'rootChat'");
    target.rootChat = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.chatContent, "field 'chatContent'");
    target.chatContent = view;
    view = finder.findRequiredView(source, R.id.rvChat, "field 'rvChat'");
    // The first three fields are plain View and are stored as found. The typed fields go through
    // castView, and a missing id or a view of another type fails with the quoted field
    // description.
    target.rvChat = finder.castView(view, R.id.rvChat, "field 'rvChat'");
    view = finder.findRequiredView(source, R.id.ivAddEmoji, "field 'ivAddEmoji'");
    target.ivAddEmoji = finder.castView(view, R.id.ivAddEmoji, "field 'ivAddEmoji'");
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.etMessage, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
  }

  @Override public void unbind(T target) {
    target.rootChat = null;
    target.progress = null;
    target.chatContent = null;
    target.rvChat = null;
    target.ivAddEmoji = null;
    target.etMessage = null;
    target.tvSend = null;
  }
}
