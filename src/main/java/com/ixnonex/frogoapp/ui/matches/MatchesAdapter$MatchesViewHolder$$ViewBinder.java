/*
 * Binds the five views of one matches list row to the fields of MatchesViewHolder. Each view is
 * found by its id in the source view and cast to the type of its field. If an id is missing,
 * findRequiredView throws. If a view has the wrong type, castView fails. unbind sets all five
 * fields back to null so the holder stops referencing the views.
 */
package com.ixnonex.frogoapp.ui.matches;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.widget.CategoriesView;
import com.ixnonex.frogoapp.ui.widget.MatchProfileView;
import com.ixnonex.frogoapp.ui.widget.ProgressProfileView;

// Generated code from Butter Knife. Do not modify!
public class MatchesAdapter$MatchesViewHolder$$ViewBinder<T extends MatchesAdapter.MatchesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // prPhoto is declared as a ProgressProfileView, so the layout view with this id must be of
    // that type.
    view = finder.findRequiredView(source, R.id.prPhoto, "field 'prPhoto'");
    target.prPhoto = finder.castView(view, R.id.prPhoto, "field 'prPhoto'");
    view = finder.findRequiredView(source, R.id.matchProfileView, "field 'matchProfileView'");
    target.matchProfileView = finder.castView(view, R.id.matchProfileView, "field 'matchProfileView'");
    view = finder.findRequiredView(source, R.id.categoriesView, "field 'categoriesView'");
    target.categoriesView = finder.castView(view, R.id.categoriesView, "field 'categoriesView'");
    view = finder.findRequiredView(source, R.id.tvLike, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tvLike, "field 'tvLike'");
    view = finder.findRequiredView(source, R.id.tvFrog, "field 'tvFrog'");
    target.tvFrog = finder.castView(view, R.id.tvFrog, "field 'tvFrog'");
  }

  /**
   * The fields are cleared in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.prPhoto = null;
    target.matchProfileView = null;
    target.categoriesView = null;
    target.tvLike = null;
    target.tvFrog = null;
  }
}
