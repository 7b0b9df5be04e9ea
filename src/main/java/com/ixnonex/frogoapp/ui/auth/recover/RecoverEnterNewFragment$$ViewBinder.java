/*
 * Puts the five views of the new-password layout into RecoverEnterNewFragment's fields and clears
 * them in unbind. bind finds each id in source and casts the button and both EditTexts to their
 * field types. tvBack and progress are plain View fields and need no cast. Setting every field to
 * null in unbind drops the view references.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixnonex.frogoapp.R;

public class RecoverEnterNewFragment$$ViewBinder<T extends RecoverEnterNewFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bNextLogin, "field 'bNextLogin'");
    target.bNextLogin = finder.castView(view, R.id.bNextLogin, "field 'bNextLogin'");
    // The layout id etNewPassword fills the field etPassword. The quoted text names the field, not
    // the id, for the error that findRequiredView throws.
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etNewPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = view;
    // Likewise, the id etNewPasswordRepeat fills the field etPasswordRepeat.
    view = finder.findRequiredView(source, R.id.etNewPasswordRepeat, "field 'etPasswordRepeat'");
    target.etPasswordRepeat = finder.castView(view, R.id.etNewPasswordRepeat, "field 'etPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
  }

  @Override
  public void unbind(T target) {
    target.bNextLogin = null;
    target.etPassword = null;
    target.tvBack = null;
    target.etPasswordRepeat = null;
    target.progress = null;
  }
}
