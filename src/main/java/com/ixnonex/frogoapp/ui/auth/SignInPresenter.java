/*
 * Drives sign-in and logout for a SignInView. tryLogin validates the email and then the password,
 * fetches and saves the server settings, and only then sends the login request. tryLogout
 * unregisters the device identifier and clears the keep-logged preference. That preference is read
 * and written through the data manager rather than held here.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class SignInPresenter extends BasePresenter<SignInView> {
    /**
     * Set when a login response is accepted and reset at the start of each tryLogin; login sends
     * nothing while it is true.
     */
    private boolean isLoggedIn;

    @Inject
    public SignInPresenter() {

    }

    public void tryLogin(final String email, final String psw) {
        isLoggedIn = false;
        // The first failing check shows its error and stops, so a bad email hides any problem with
        // the password.
        if (!Utils.validateEmail(email)) {
            getView().showError(IxnonexApp.getContext().getString(R.string.error_email));
        } else if (!Utils.validatePsw(psw)) {
            getView().showError(IxnonexApp.getContext().getString(R.string.error_pass));
        } else {
            // The settings are fetched and saved before anything else, and the login request goes
            // out only from inside this callback.
            subscribe(true, dataManager.getSettings(), new Action1<Settings>() {
                @Override
                public void call(Settings settings) {
                    dataManager.saveSettings(settings);
                    login(email, psw, settings.reconnectDelay);
                }
            });
        }
    }

    private void login(String email, String psw, int reconnectDelay) {
        if (!isLoggedIn) {
            Map<String, Object> params = new HashMap<>();
            params.put("email", email);
            params.put("password", psw);
            // device_type is always the constant 1, sent alongside the push token and the device
            // id.
            params.put("device_type", 1);
            params.put("identifier", dataManager.getGcmToken());
            params.put("device_id", dataManager.getDeviceId());
            subscribeZip(
                    true,
                    dataManager.login(params),
                    new Action1<BaseResponse<User>>() {
                        @Override
                        public void call(BaseResponse<User> userResponse) {
                            // A busy response only goes through checkResponse and does not
                            // proceed. Any other response is checked, the flag is set, and the
                            // view is told to continue with the returned user.
                            if (userResponse.isBusy()) {
                                checkResponse(userResponse);
                            } else {
                                checkResponse(userResponse);
                                isLoggedIn = true;
                                getView().proceedUserLogin(userResponse.result);
                            }
                        }
                    });
        }
    }

    public void tryLogout() {
        Map<String, String> params = new HashMap<>();
        params.put("identifier", dataManager.getGcmToken());
        subscribe(true, dataManager.logout(params), new Action1<Object>() {
            @Override
            public void call(Object object) {
                // The preference is cleared before the view is called because proceedUserLogout
                // reads it back into the checkbox.
                keepLogged(false);
                getView().proceedUserLogout();
            }
        });
    }

    public void keepLogged(boolean keep) {
        dataManager.setKeepLogged(keep);
    }

    public boolean isKeepLogged() {
        return dataManager.isKeepLogged();
    }
}
