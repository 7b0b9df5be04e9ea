/*
 * Sends the reset code and new password to dataManager.resetPass, but only after two checks. First
 * the password must pass Utils.validatePsw, or the error_pass string is shown. Then the repeat
 * must match according to Utils.comparePsw, or error_pass_not_match is shown. A failed check sends
 * no request. Because of this order, an invalid password gets error_pass even when both entries
 * match. When the server result arrives, the view is told to proceed.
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

public class RecoverEnterNewPresenter extends BasePresenter<RecoverEnterNewView> {

    @Inject
    public RecoverEnterNewPresenter() {
    }

    public void sendNewPsw(String code, String value,String pswRep) {
        if (!Utils.validatePsw(value)) {
            getView().showError(IxnonexApp.getContext().getResources().getString(R.string.error_pass));
        } else if (!Utils.comparePsw(value,pswRep)) {
            getView().showError(IxnonexApp.getContext().getResources().getString(R.string.error_pass_not_match));
        } else {
            // The request carries reset_code and password. The repeated entry is used only for the
            // local check.
            Map<String,String> mapObj = new HashMap<>();
            mapObj.put("reset_code",code);
            mapObj.put("password",value);
            // The result object is not examined; its arrival alone triggers proceedSendNewPsw.
            subscribe(true, dataManager.resetPass(mapObj), new Action1<Object>() {
                @Override
                public void call(Object result) {
                    getView().proceedSendNewPsw();
                }
            });

        }

    }
}
