/*
 * Looks up the three views that TermsFragment binds by id in the given source and assigns them to
 * its fields. unbind clears the same fields, so the fragment keeps no views after release.
 */
package com.ixnonex.frogoapp.ui.terms;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class TermsFragment$$ViewBinder<T extends TermsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = view;
        view = finder.findRequiredView(source, R.id.termsContent, "field 'termsContent'");
        target.termsContent = view;
        view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
        // Only tvDescription goes through castView, because progress and termsContent are declared
        // as plain View.
        target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    }

    @Override public void unbind(T target) {
        target.progress = null;
        target.termsContent = null;
        target.tvDescription = null;
    }
}
