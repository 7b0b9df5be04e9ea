/*
 * Callbacks through which the premium presenter shows the loaded offer and reports a finished
 * purchase.
 */
package com.ixnonex.frogoapp.ui.premium;

import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface PremiumAccountView extends BaseView {
    void showPremiumInfo(Page page);

    void purchaseFinished();
}
