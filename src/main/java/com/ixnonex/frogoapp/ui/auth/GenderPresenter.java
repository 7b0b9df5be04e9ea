/*
 * Loads countries and then the cities of a chosen country through dataManager, passing each
 * emitted list to the attached view. getUser reads the stored user synchronously and pushes it to
 * the view.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.data.models.City;
import com.ixnonex.frogoapp.data.models.Country;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Presenter for gender info screen
 *
 */

public class GenderPresenter extends BasePresenter<GenderView> {
    @Inject
    public GenderPresenter() {
    }

    public void getCountries() {
        subscribe(true, dataManager.getCountries(), new Action1<List<Country>>() {
            @Override
            public void call(List<Country> countries) {
                getView().proceedGetCountries(countries);
            }
        });
    }

    /**
     * The country is passed as an int, and the resulting cities reach the view through
     * proceedGetCities once the observable emits.
     */
    public void getCities(int country) {
        subscribe(true, dataManager.getCities(country), new Action1<List<City>>() {
            @Override
            public void call(List<City> cities) {
                getView().proceedGetCities(cities);
            }
        });
    }

    public void getUser() {
        getView().showUserInfo(dataManager.getUser());
    }

}
