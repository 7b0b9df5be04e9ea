/*
 * Looks up the six views a CategoriesFragment needs by id in its inflated layout, casts each to
 * its field's type and stores it. On unbind it nulls every field, so the fragment holds no view
 * after its layout goes away. Any missing id makes bind fail, with the quoted field name in the
 * message.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class CategoriesFragment$$ViewBinder<T extends CategoriesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at once for a missing view, so a layout lacking any of these ids stops
    // bind before the later fields are set.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvDone, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tvDone, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.tvSelectionTitle, "field 'tvSelectionTitle'");
    target.tvSelectionTitle = finder.castView(view, R.id.tvSelectionTitle, "field 'tvSelectionTitle'");
    view = finder.findRequiredView(source, R.id.tvSelectionCount, "field 'tvSelectionCount'");
    target.tvSelectionCount = finder.castView(view, R.id.tvSelectionCount, "field 'tvSelectionCount'");
    view = finder.findRequiredView(source, R.id.tvSelectionMaxCount, "field 'tvSelectionMaxCount'");
    target.tvSelectionMaxCount = finder.castView(view, R.id.tvSelectionMaxCount, "field 'tvSelectionMaxCount'");
    view = finder.findRequiredView(source, R.id.rvCategories, "field 'rvCategories'");
    target.rvCategories = finder.castView(view, R.id.rvCategories, "field 'rvCategories'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancel = null;
    target.tvDone = null;
    target.tvSelectionTitle = null;
    target.tvSelectionCount = null;
    target.tvSelectionMaxCount = null;
    target.rvCategories = null;
  }
}
