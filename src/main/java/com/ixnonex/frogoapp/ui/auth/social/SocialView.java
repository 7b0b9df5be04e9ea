/*
 * Callback contract for a screen that receives the user returned by a social login.
 */
package com.ixnonex.frogoapp.ui.auth.social;

import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface SocialView extends BaseView {
    void processSocialLogin(User result);
}
