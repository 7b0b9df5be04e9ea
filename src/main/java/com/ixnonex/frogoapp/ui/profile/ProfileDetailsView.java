/*
 * View callback through which the profile presenter shows a loaded user.
 */
package com.ixnonex.frogoapp.ui.profile;

import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.frog.FrogView;

public interface ProfileDetailsView extends FrogView {
    void showProfile(User user);
}
