/*
 * Binds AboutFragment's four view fields from the layout by id and clears them again on unbind.
 */
package com.ixnonex.frogoapp.ui.about;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, with the given description in the message.
    // castView then converts the view to the field's declared type, as done for wvDescription and
    // tvAppVersion.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.aboutContent, "field 'aboutContent'");
    target.aboutContent = view;
    view = finder.findRequiredView(source, R.id.wvDescription, "field 'wvDescription'");
    target.wvDescription = finder.castView(view, R.id.wvDescription, "field 'wvDescription'");
    view = finder.findRequiredView(source, R.id.tvAppVersion, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tvAppVersion, "field 'tvAppVersion'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released after the fragment's view is destroyed.
    target.progress = null;
    target.aboutContent = null;
    target.wvDescription = null;
    target.tvAppVersion = null;
  }
}
