/*
 * Binds the seven views of BaseDialogFragment's layout to its fields by id, and clears them again
 * on unbind. bind looks up each view as required, so a layout missing any of these ids fails at
 * binding. Each view is cast to its field's type, except progress, which is kept as a plain View.
 * unbind nulls the same fields so the fragment no longer holds the views.
 */
package com.ixnonex.frogoapp.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class BaseDialogFragment$$ViewBinder<T extends com.ixnonex.frogoapp.ui.base.BaseDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.bAction, "field 'bAction'");
    target.bAction = finder.castView(view, R.id.bAction, "field 'bAction'");
    view = finder.findRequiredView(source, R.id.tvSecondaryAction, "field 'tvSecondaryAction'");
    target.tvSecondaryAction = finder.castView(view, R.id.tvSecondaryAction, "field 'tvSecondaryAction'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.descriptionContainer, "field 'descriptionContainer'");
    target.descriptionContainer = finder.castView(view, R.id.descriptionContainer, "field 'descriptionContainer'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.bAction = null;
    target.tvSecondaryAction = null;
    target.progress = null;
    target.ivClose = null;
    target.descriptionContainer = null;
  }
}
