/*
 * Binds the category check box of a CategoriesViewHolder from its item view by id, failing if that
 * view is missing, and clears the reference again on unbind.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class CategoriesAdapter$CategoriesViewHolder$$ViewBinder<T extends CategoriesAdapter.CategoriesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbCategory, "field 'cbCategory'");
    target.cbCategory = finder.castView(view, R.id.cbCategory, "field 'cbCategory'");
  }

  @Override
  public void unbind(T target) {
    target.cbCategory = null;
  }
}
