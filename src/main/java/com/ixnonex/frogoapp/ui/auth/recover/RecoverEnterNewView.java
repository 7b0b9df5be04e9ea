/*
 * Callback the new-password presenter uses once the reset succeeds.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import com.ixnonex.frogoapp.ui.base.BaseView;

public interface RecoverEnterNewView extends BaseView {

    void proceedSendNewPsw();
}
