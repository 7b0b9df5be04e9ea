/*
 * Looks up the four MainActivity views by id in the given source and stores them in the activity's
 * fields; unbind clears those fields again.
 */
package com.ixnonex.frogoapp.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView casts the view to each field's type.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'container'");
    // No cast is needed because the container field is a plain View.
    target.container = view;
    view = finder.findRequiredView(source, R.id.lvMenu, "field 'lvMenu'");
    target.lvMenu = finder.castView(view, R.id.lvMenu, "field 'lvMenu'");
  }

  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.toolbar = null;
    target.container = null;
    target.lvMenu = null;
  }
}
