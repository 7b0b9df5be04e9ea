/*
 * Connects GenderSelectFragment's fields to the views of its layout and clears them again. bind
 * looks up each required id in source through the finder and assigns the view, casting it when the
 * field is narrower than View. unbind sets those same sixteen fields back to null, so the fragment
 * must not use them after unbind until bind runs again.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.widget.NDSpinner;

public class GenderSelectFragment$$ViewBinder<T extends com.ixnonex.frogoapp.ui.auth.GenderSelectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source the finder fails, and the quoted
   * field name is the description it reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bNext, "field 'bNext'");
    // castView checks the view against the field's type, Button here, and fails with the same
    // description if they don't match.
    target.bNext = finder.castView(view, R.id.bNext, "field 'bNext'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    // tvBack, vMale, vFemale, vInterested and progress are plain View fields, so they are assigned
    // without a cast.
    target.tvBack = view;
    view = finder.findRequiredView(source, R.id.vMale, "field 'vMale'");
    target.vMale = view;
    view = finder.findRequiredView(source, R.id.vFemale, "field 'vFemale'");
    target.vFemale = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.vAgeFrom, "field 'vAgeFrom'");
    target.vAgeFrom = finder.castView(view, R.id.vAgeFrom, "field 'vAgeFrom'");
    view = finder.findRequiredView(source, R.id.vAgeTo, "field 'vAgeTo'");
    target.vAgeTo = finder.castView(view, R.id.vAgeTo, "field 'vAgeTo'");
    view = finder.findRequiredView(source, R.id.vInterested, "field 'vInterested'");
    target.vInterested = view;
    view = finder.findRequiredView(source, R.id.vLocationCity, "field 'vLocationCity'");
    target.vLocationCity = finder.castView(view, R.id.vLocationCity, "field 'vLocationCity'");
    view = finder.findRequiredView(source, R.id.vLocationCountry, "field 'vLocationCountry'");
    target.vLocationCountry = finder.castView(view, R.id.vLocationCountry, "field 'vLocationCountry'");
    view = finder.findRequiredView(source, R.id.spAgeFrom, "field 'spAgeFrom'");
    target.spAgeFrom = finder.castView(view, R.id.spAgeFrom, "field 'spAgeFrom'");
    view = finder.findRequiredView(source, R.id.spAgeTo, "field 'spAgeTo'");
    target.spAgeTo = finder.castView(view, R.id.spAgeTo, "field 'spAgeTo'");
    view = finder.findRequiredView(source, R.id.spGenders, "field 'spGenders'");
    target.spGenders = finder.castView(view, R.id.spGenders, "field 'spGenders'");
    view = finder.findRequiredView(source, R.id.spLocationCity, "field 'spLocationCity'");
    // The view has to match the declared field type; spLocationCity is an NDSpinner, so the layout
    // must declare that widget.
    target.spLocationCity = finder.castView(view, R.id.spLocationCity, "field 'spLocationCity'");
    view = finder.findRequiredView(source, R.id.spLocationCountry, "field 'spLocationCountry'");
    target.spLocationCountry = finder.castView(view, R.id.spLocationCountry, "field 'spLocationCountry'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
  }

  /**
   * Clears every field that bind set, so the fragment stops holding the old views.
   */
  @Override public void unbind(T target) {
    target.bNext = null;
    target.tvBack = null;
    target.vMale = null;
    target.vFemale = null;
    target.tvTitle = null;
    target.vAgeFrom = null;
    target.vAgeTo = null;
    target.vInterested = null;
    target.vLocationCity = null;
    target.vLocationCountry = null;
    target.spAgeFrom = null;
    target.spAgeTo = null;
    target.spGenders = null;
    target.spLocationCity = null;
    target.spLocationCountry = null;
    target.progress = null;
  }
}
