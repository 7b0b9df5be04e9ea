/*
 * Binds the four views that MatchProfileView declares with @Bind. Each view is looked up by id in
 * the source, required to exist and cast to its field's type. The quoted field name is used in the
 * message when a lookup fails. unbind nulls the same four fields.
 */
package com.ixnonex.frogoapp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class MatchProfileView$$ViewBinder<T extends MatchProfileView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When bound from MatchProfileView's init, the source is that view itself, so lookups
        // search the children it has just inflated.
        view = finder.findRequiredView(source, R.id.ivPercent, "field 'ivPercent'");
        target.ivPercent = finder.castView(view, R.id.ivPercent, "field 'ivPercent'");
        view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
        target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
        view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tvUsername, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    }

    @Override public void unbind(T target) {
        target.ivPercent = null;
        target.tvPercent = null;
        target.tvUsername = null;
        target.tvDescription = null;
    }
}
