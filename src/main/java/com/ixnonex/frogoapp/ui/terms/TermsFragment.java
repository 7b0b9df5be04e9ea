/*
 * Shows the terms page in a fragment. initView asks the injected presenter to load the page, and
 * the presenter calls back through the TermsView methods to toggle the progress view, report
 * errors or render the page. The presenter field is null until inject has run, so getPresenter and
 * initView depend on injection happening first.
 */
package com.ixnonex.frogoapp.ui.terms;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_terms)
public class TermsFragment extends PresenterFragment implements TermsView {

    @Inject TermsPresenter presenter;

    @Bind(R.id.progress) View progress;
    @Bind(R.id.termsContent) View termsContent;
    @Bind(R.id.tvDescription) TextView tvDescription;

    /**
     * Holds the last busy-error dialog so that a new error can dismiss it first. It stays null
     * until the first error.
     */
    Dialog d = null;

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        presenter.loadTerms();
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBusyError(String message) {
        // Dismissing the dialog that is still showing keeps repeated errors from stacking one
        // dialog on another.
        if (d != null && d.isShowing()) {
            d.dismiss();
        }

        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    @Override
    public void showSuspendedError(String message) {}

    @Override
    public void showTerms(Page page) {
        // The content container becomes visible only once a page arrives. Html.fromHtml turns the
        // page's markup into styled text.
        termsContent.setVisibility(View.VISIBLE);
        tvDescription.setText(Html.fromHtml(page.content));
    }
}
