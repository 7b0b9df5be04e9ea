/*
 * Checks the email with Utils.validateEmail. An invalid email shows the error_email string and
 * sends nothing. A valid one goes to dataManager.resetPassEmail under the key email. When a String
 * result arrives, the view is told to move to the code step.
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

public class RecoverEnterEmailPresenter extends BasePresenter<RecoverEnterEmailView> {
    @Inject
    public RecoverEnterEmailPresenter() {
    }

    public void sendEmail(final String value) {
        if (!Utils.validateEmail(value)) {
            getView().showError(IxnonexApp.getContext().getResources().getString(R.string.error_email));
        } else {
            // The request map holds a single field: the entered email.
            Map<String,String> mapObj = new HashMap<>();
            mapObj.put("email",value);
            // The String result is ignored; only its arrival triggers proceedSendEmail.
            subscribe(true, dataManager.resetPassEmail(mapObj), new Action1<String>() {
                @Override
                public void call(String s) {
                    getView().proceedSendEmail();
                }
            });
        }
    }
}
