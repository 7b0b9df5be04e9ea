/*
 * Checks the reset code with Utils.validateCode. An invalid code shows the error_code string and
 * sends no request. A valid code is sent together with the email to dataManager.resetPassCode.
 * When a result arrives, the view is told to proceed with the same code it submitted.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class RecoverEnterCodePresenter extends BasePresenter<RecoverEnterCodeView> {
    @Inject
    public RecoverEnterCodePresenter() {
    }

    public void sendCode(final String code, String email) {
        if (!Utils.validateCode(code)) {
            getView().showError(IxnonexApp.getContext().getResources().getString(R.string.error_code));
        } else {
            // reset_code and email are the field names of the request sent to resetPassCode.
            Map<String,String> mapObj = new HashMap<>();
            mapObj.put("reset_code",code);
            mapObj.put("email",email);
            // The Integer result is not inspected: any delivered value triggers proceedSendCode.
            // Error handling and the true flag belong to BasePresenter.subscribe.
            subscribe(true, dataManager.resetPassCode(mapObj), new Action1<Integer>() {
                @Override
                public void call(Integer result) {
                    getView().proceedSendCode(code);
                }
            });
        }
    }
}
