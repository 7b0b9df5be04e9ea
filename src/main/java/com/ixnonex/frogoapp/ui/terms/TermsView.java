/*
 * Extends the base view contract with the callback that renders a loaded terms page.
 */
package com.ixnonex.frogoapp.ui.terms;

import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface TermsView extends BaseView {
    void showTerms(Page page);
}
