/*
 * Puts the four views of the email-entry layout into RecoverEnterEmailFragment's fields and clears
 * them in unbind. bind finds each id in source and casts only the button and the EditText, since
 * tvBack and progress are plain View fields. Setting every field to null in unbind drops the
 * references held to that view.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixnonex.frogoapp.R;

public class RecoverEnterEmailFragment$$ViewBinder<T extends RecoverEnterEmailFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing. The quoted field name appears in that message.
    view = finder.findRequiredView(source, R.id.bNextCode, "field 'bNextCode'");
    target.bNextCode = finder.castView(view, R.id.bNextCode, "field 'bNextCode'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    // No cast is needed because tvBack is declared as View.
    target.tvBack = view;
    view = finder.findRequiredView(source, R.id.etEmailRecover, "field 'etEmailRecover'");
    target.etEmailRecover = finder.castView(view, R.id.etEmailRecover, "field 'etEmailRecover'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
  }

  @Override
  public void unbind(T target) {
    target.bNextCode = null;
    target.tvBack = null;
    target.etEmailRecover = null;
    target.progress = null;
  }
}
