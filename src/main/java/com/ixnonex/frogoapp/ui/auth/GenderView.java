/*
 * Callbacks the preferences screen implements, on top of BaseView, to receive the loaded
 * countries, a country's cities and an existing user's profile.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.data.models.City;
import com.ixnonex.frogoapp.data.models.Country;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseView;

import java.util.List;

public interface GenderView extends BaseView {

    void proceedGetCountries(List<Country> countries);
    void proceedGetCities(List<City> cities);
    void showUserInfo(User userInfo);
}
