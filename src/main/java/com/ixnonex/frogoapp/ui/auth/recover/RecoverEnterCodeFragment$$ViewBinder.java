/*
 * Puts the four views of the code-entry layout into RecoverEnterCodeFragment's fields and clears
 * them again. bind looks up each id in source, casting it to the field's type where needed. unbind
 * sets every field back to null, so the fragment keeps no view references after its view is gone.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixnonex.frogoapp.R;

public class RecoverEnterCodeFragment$$ViewBinder<T extends RecoverEnterCodeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.bNextNewPsw, "field 'bNextNewPsw'");
    target.bNextNewPsw = finder.castView(view, R.id.bNextNewPsw, "field 'bNextNewPsw'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    // tvBack and progress are plain View fields, so the found view is stored without a cast.
    target.tvBack = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
  }

  @Override
  public void unbind(T target) {
    target.bNextNewPsw = null;
    target.etCode = null;
    target.tvBack = null;
    target.progress = null;
  }
}
