/*
 * Loads the page keyed "terms" through the inherited data manager and passes it to the view's
 * showTerms.
 */
package com.ixnonex.frogoapp.ui.terms;

import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.functions.Action1;

public class TermsPresenter extends BasePresenter<TermsView> {

    @Inject
    public TermsPresenter() {}

    public void loadTerms() {
        subscribe(true, dataManager.getPage("terms"), new Action1<Page>() {
            @Override
            public void call(Page page) {
                // A null page becomes a thrown NullPointerException inside the callback instead of
                // reaching showTerms.
                if (page == null) {
                    throw new NullPointerException();
                }
                getView().showTerms(page);
            }
        });
    }
}
