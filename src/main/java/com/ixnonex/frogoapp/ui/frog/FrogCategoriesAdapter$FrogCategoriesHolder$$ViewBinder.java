/*
 * Looks up the four views of a category row by resource id and assigns them to the holder's
 * fields. findRequiredView is given a field description for its error when a view is missing.
 * unbind sets each field back to null.
 */
package com.ixnonex.frogoapp.ui.frog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class FrogCategoriesAdapter$FrogCategoriesHolder$$ViewBinder<T extends FrogCategoriesAdapter.FrogCategoriesHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.tvAnswered, "field 'tvAnswered'");
    target.tvAnswered = finder.castView(view, R.id.tvAnswered, "field 'tvAnswered'");
    view = finder.findRequiredView(source, R.id.tvRepurchase, "field 'tvRepurchase'");
    target.tvRepurchase = finder.castView(view, R.id.tvRepurchase, "field 'tvRepurchase'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views, so the holder no longer holds them after unbinding.
    target.tvName = null;
    target.check = null;
    target.tvAnswered = null;
    target.tvRepurchase = null;
  }
}
