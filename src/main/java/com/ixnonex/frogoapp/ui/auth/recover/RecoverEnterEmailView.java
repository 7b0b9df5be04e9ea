/*
 * Callback the email presenter uses once the email request succeeds.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import com.ixnonex.frogoapp.ui.base.BaseView;

public interface RecoverEnterEmailView extends BaseView {
    void proceedSendEmail();
}
