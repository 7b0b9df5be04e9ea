/*
 * Callback the code presenter uses once the reset code is accepted.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import com.ixnonex.frogoapp.ui.base.BaseView;

public interface RecoverEnterCodeView extends BaseView {
    void proceedSendCode(String code);
}
