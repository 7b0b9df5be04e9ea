/*
 * Callbacks that SignUpPresenter uses to deliver the input length limit, the country and city
 * lists, the terms page and user data. It also reports the results of register, update, suspend,
 * unsuspend and delete to the sign-up or profile screen.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.data.models.City;
import com.ixnonex.frogoapp.data.models.Country;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseView;

import java.util.List;

public interface SignUpView extends BaseView {

    void setMaxInputLength(int maxInputLength);

    void proceedGetCities(List<City> cities);

    void proceedUserRegister(User user);

    void showCountries(List<Country> countries);

    void proceedUserUpdate(User user);

    void showUserInfo(User user);

    void proceedSuspend(User user);

    void proceedUnsuspend(User user);

    void proceedDelete();

    void showTerms(Page page);
}
