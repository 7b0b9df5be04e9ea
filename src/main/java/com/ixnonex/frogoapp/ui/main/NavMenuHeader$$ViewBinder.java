/*
 * Finds each view of NavMenuHeader by its id in the source view and stores it in the matching
 * field. For every field except root it checks the view's type by casting. unbind clears the same
 * five fields.
 */
package com.ixnonex.frogoapp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

// Generated code from Butter Knife. Do not modify!
public class NavMenuHeader$$ViewBinder<T extends NavMenuHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout must contain
    // every bound id.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    // root is declared as a plain View, so it is stored without a cast.
    target.root = view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.ivEditProfile, "field 'ivEditProfile'");
    target.ivEditProfile = finder.castView(view, R.id.ivEditProfile, "field 'ivEditProfile'");
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
  }

  /**
   * Clearing the fields drops the references to the views once the target is no longer bound.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.ivPhoto = null;
    target.ivEditProfile = null;
    target.tvUsername = null;
    target.tvDescription = null;
  }
}
