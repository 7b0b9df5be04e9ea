/*
 * Binds and releases the eight view fields of ProfileDetailsFragment. bind looks up each required
 * view by id in the given source and casts it to the field's type, and unbind sets every field
 * back to null.
 */
package com.ixnonex.frogoapp.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.widget.CategoriesView;
import com.ixnonex.frogoapp.ui.widget.MatchProfileView;

public class ProfileDetailsFragment$$ViewBinder<T extends ProfileDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent, and castView throws if the found view has another
   * type; the quoted text names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.profileDetailsContent, "field 'profileDetailsContent'");
    target.profileDetailsContent = view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.<ImageView>castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.prPercent, "field 'prPercent'");
    target.prPercent = finder.<ProgressBar>castView(view, R.id.prPercent, "field 'prPercent'");
    view = finder.findRequiredView(source, R.id.matchProfileView, "field 'matchProfileView'");
    target.matchProfileView = finder.<MatchProfileView>castView(view, R.id.matchProfileView, "field 'matchProfileView'");
    view = finder.findRequiredView(source, R.id.categoriesView, "field 'categoriesView'");
    target.categoriesView = finder.<CategoriesView>castView(view, R.id.categoriesView, "field 'categoriesView'");
    view = finder.findRequiredView(source, R.id.bChat, "field 'bChat'");
    target.bChat = finder.<Button>castView(view, R.id.bChat, "field 'bChat'");
    view = finder.findRequiredView(source, R.id.bFrog, "field 'bFrog'");
    target.bFrog = finder.<Button>castView(view, R.id.bFrog, "field 'bFrog'");
  }

  /**
   * Clearing the fields drops the fragment's references to the views of a destroyed layout; after
   * this, any access to them sees null.
   */
  @Override public void unbind(T target) {
    target.progress = null;
    target.profileDetailsContent = null;
    target.ivPhoto = null;
    target.prPercent = null;
    target.matchProfileView = null;
    target.categoriesView = null;
    target.bChat = null;
    target.bFrog = null;
  }
}
