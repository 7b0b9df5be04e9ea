/*
 * Callbacks that SignInPresenter uses to tell the screen a login or logout succeeded.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface SignInView extends BaseView {

    void proceedUserLogin(User user);

    void proceedUserLogout();
}
