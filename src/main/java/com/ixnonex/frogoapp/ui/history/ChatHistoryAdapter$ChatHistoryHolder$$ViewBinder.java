/*
 * Wires ChatHistoryHolder's photo, name and unread-count views through ButterKnife. bind finds
 * each id in the source and casts it into the holder's field; unbind nulls the same three fields
 * so the holder drops its view references.
 */
package com.ixnonex.frogoapp.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class ChatHistoryAdapter$ChatHistoryHolder$$ViewBinder<T extends ChatHistoryAdapter.ChatHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMessagesCount, "field 'tvMessagesCount'");
    target.tvMessagesCount = finder.castView(view, R.id.tvMessagesCount, "field 'tvMessagesCount'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvMessagesCount = null;
  }
}
