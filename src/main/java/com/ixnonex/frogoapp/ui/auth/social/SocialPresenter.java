/*
 * Presenter that fetches settings, saves them, then posts a social token to the backend login and
 * hands the returned user to the SocialView. tryLogin clears isLoggedIn before each attempt, and
 * login checks it. This means a success recorded by an earlier response stops further requests
 * until tryLogin runs again. subscribe and subscribeZip come from BasePresenter, which defines
 * their boolean argument and error handling.
 */
package com.ixnonex.frogoapp.ui.auth.social;

import android.util.Log;

import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.remote.social.Social;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class SocialPresenter extends BasePresenter<SocialView> {

    @Inject
    public SocialPresenter() {

    }

    /**
     * Set true only after a non-busy login response, and reset by tryLogin.
     */
    private boolean isLoggedIn;

    public void tryLogin(final String token, final String secretToken, final Social social) {
        isLoggedIn = false;

        subscribe(true, dataManager.getSettings(), new Action1<Settings>() {
            @Override
            public void call(Settings settings) {
                dataManager.saveSettings(settings);
                login(token, secretToken, social, settings.reconnectDelay);
            }
        });
    }

    private void login(String token, String secretToken, Social social, int reconnectDelay) {
        if (!isLoggedIn) {

            Log.e("Data 111111", "" + (token != null));
            // The request body holds the provider name in lower case as driver, and the token. The
            // secret is included only when present, which in SocialActivity is Twitter. Device
            // type is fixed at 1, and the push identifier, device id and locale come from
            // dataManager.
            Map<String, String> data = new HashMap<>();
            data.put("driver", social.name().toLowerCase());
            data.put("token", token);
            if (secretToken != null) {
                data.put("secret_token", secretToken);
            }
            data.put("device_type", String.valueOf(1));
            data.put("identifier", dataManager.getGcmToken());
            data.put("device_id", dataManager.getDeviceId());
            data.put("lang", dataManager.getLocale());
            Log.e("Data 22222", "" + data.keySet());

            subscribeZip(true,
                    dataManager.loginViaSoc(data),
                    new Action1<BaseResponse<User>>() {
                        @Override
                        public void call(BaseResponse<User> response) {
                            // A busy response is only checked. The user is not passed on and
                            // isLoggedIn stays false.
                            if (response.isBusy()) {
                                checkResponse(response);

                            } else {
                                checkResponse(response);
                                isLoggedIn = true;
                                getView().processSocialLogin(response.result);
                            }
                        }
                    });

        }
    }
}
