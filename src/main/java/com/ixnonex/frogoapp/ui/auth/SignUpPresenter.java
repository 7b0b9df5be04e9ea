/*
 * Backs the sign-up and profile-edit screens. It loads settings together with countries and
 * cities, builds multipart request bodies from a User to register or update, and handles suspend,
 * unsuspend, delete, profile reload and the terms page. Every request goes through subscribe or
 * subscribeZip, and each operation returns its result to the SignUpView through its own proceed or
 * show method. getCountries also caches the maximum image size from the settings, so
 * getMaxImageSize returns 0 until that call has delivered.
 */
package com.ixnonex.frogoapp.ui.auth;

import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.City;
import com.ixnonex.frogoapp.data.models.Country;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class SignUpPresenter extends BasePresenter<SignUpView> {
    /**
     * Copied from the settings inside getCountries; it stays 0 before then.
     */
    private int maxImageSizeInKB;

    @Inject
    public SignUpPresenter() {

    }

    public void getUser() {
        getView().showUserInfo(dataManager.getUser());
    }

    public int getMaxImageSize() {
        return maxImageSizeInKB;
    }

    public void getCountries() {
        // Filled inside the zip combiner and read in the final action, so the view gets the list
        // only after both responses have arrived.
        final List<Country> countries = new ArrayList<>();
        subscribeZip(
                true,
                Observable.zip(
                        dataManager.getSettings(),
                        dataManager.getCountries(),
                        new Func2<BaseResponse<Settings>, BaseResponse<List<Country>>, Integer>() {
                            @Override
                            public Integer call(BaseResponse<Settings> settingsResponse, BaseResponse<List<Country>> countriesResponse) {
                                // Both responses are checked before any of their result fields are
                                // read.
                                checkResponse(settingsResponse);
                                checkResponse(countriesResponse);
                                maxImageSizeInKB = settingsResponse.result.maxImageSizeInKB;
                                countries.addAll(countriesResponse.result);
                                // The combined value is the sign-up input length, and the action
                                // below applies it before showing the countries.
                                return settingsResponse.result.signUpInputLength;
                            }
                        }),
                new Action1<Integer>() {
                    @Override
                    public void call(Integer signUpInputLength) {
                        getView().setMaxInputLength(signUpInputLength);
                        getView().showCountries(countries);
                    }
                });
    }

    public void getCities(int country) {
        subscribe(true, dataManager.getCities(country), new Action1<List<City>>() {
            @Override
            public void call(List<City> cities) {
                getView().proceedGetCities(cities);
            }
        });
    }

    public void tryRegister(User user, String psw, File image) {
        // Passing true always includes the email for a new account; the password is then added as
        // its own part.
        Map<String, RequestBody> map = getParams(user, image, true);
        map.put("password", Utils.toRequestBody(psw));

        subscribe(true, dataManager.register(map), new Action1<User>() {
            @Override
            public void call(User user) {
                getView().proceedUserRegister(user);
            }
        });
    }

    public void tryUpdate(User user, File image, String psw, boolean isEmailChanged, boolean isPswChanged) {
        // The email is sent only when isEmailChanged and the password only when isPswChanged, so
        // an update that changes neither sends neither.
        Map<String, RequestBody> map = getParams(user, image, isEmailChanged);
        if (isPswChanged) {
            map.put("password", Utils.toRequestBody(psw));
        }

        subscribe(true, dataManager.updateProfile(map), new Action1<User>() {
            @Override
            public void call(User user) {
                getView().proceedUserUpdate(user);
            }
        });
    }

    private Map<String, RequestBody> getParams(User user, File image, boolean isEmailChanged) {
        Map<String, RequestBody> map = new HashMap<>();
        if (isEmailChanged) {
            map.put("email", Utils.toRequestBody(user.email));
        }
        map.put("gender", Utils.toRequestBody(String.valueOf(user.gender)));
        map.put("name", Utils.toRequestBody(user.name));
        map.put("surname", Utils.toRequestBody(user.surname));
        map.put("nickname", Utils.toRequestBody(user.nickname));
        map.put("birthday", Utils.toRequestBody(String.valueOf(user.birthday)));
        // user.country and user.city are dereferenced without a check, unlike the preferred
        // country and city below.
        map.put("country_id", Utils.toRequestBody(String.valueOf(user.country.id)));
        map.put("city_id", Utils.toRequestBody(String.valueOf(user.city.id)));
        map.put("device_type", Utils.toRequestBody(String.valueOf(1)));
        // When no push token is stored, the literal text "null" is sent rather than leaving the
        // part out.
        map.put("identifier", Utils.toRequestBody(dataManager.getGcmToken() != null
                ? dataManager.getGcmToken() : "null"));
        map.put("device_id", Utils.toRequestBody(dataManager.getDeviceId()));
        map.put("lang", Utils.toRequestBody(dataManager.getLocale()));
        // Preferences are sent only when set: gender when above 0, ages when 18 or more (a
        // preferred_age_from of 0 or 17 is left out, while 18 is sent), and country and city when
        // not null.
        if (user.preferred_gender > 0) {
            map.put("preferred_gender", Utils.toRequestBody(String.valueOf(user.preferred_gender)));
        }
        if (user.preferred_age_to >= 18) {
            map.put("preferred_age_to", Utils.toRequestBody(String.valueOf(user.preferred_age_to)));
        }
        if (user.preferred_age_from >= 18) {
            map.put("preferred_age_from", Utils.toRequestBody(String.valueOf(user.preferred_age_from)));
        }
        if (user.preferred_country != null) {
            map.put("preferred_country_id", Utils.toRequestBody(String.valueOf(user.preferred_country.id)));
        }
        if (user.preferred_city != null) {
            map.put("preferred_city_id", Utils.toRequestBody(String.valueOf(user.preferred_city.id)));
        }
        if (image != null) {
            // The media type is derived from the file's path through Utils.getMimeType.
            RequestBody requestPhoto = RequestBody.create(
                    MediaType.parse(Utils.getMimeType(image.getAbsolutePath())),
                    image);
            // The key closes the part name and appends a filename. For avatar.jpg it reads photo";
            // filename="avatar.jpg, which placed inside a quoted name yields the name photo with
            // the filename avatar.jpg.
            map.put("photo\"; filename=\"" + image.getName(), requestPhoto);
        }
        return map;
    }

    public void suspendAccount() {
        subscribe(true, dataManager.suspendProfile(), new Action1<User>() {
            @Override
            public void call(User user) {
                getView().proceedSuspend(user);
            }
        });
    }

    public void unsuspendAccount() {
        subscribe(true, dataManager.unsuspendProfile(), new Action1<User>() {
            @Override
            public void call(User user) {
                getView().proceedUnsuspend(user);
            }
        });
    }

    public void deleteAccount() {
        subscribe(true, dataManager.deleteProfile(), new Action1<Object>() {
            @Override
            public void call(Object result) {
                getView().proceedDelete();
            }
        });
    }

    public void getUserProfile() {
        subscribe(false, dataManager.getUserProfile(), new Action1<User>() {
            @Override
            public void call(User result) {
                // Only a non-null profile is saved, but the view is called in both cases and may
                // receive null.
                if (result != null) {
                    dataManager.saveUser(result);
                }
                getView().showUserInfo(result);
            }
        });
    }

    public void loadTerms() {
        subscribe(true, dataManager.getPage("terms"), new Action1<Page>() {
            @Override
            public void call(Page page) {
                // A missing page throws inside the subscription's action instead of reaching
                // showTerms.
                if (page == null) {
                    throw new NullPointerException();
                }
                getView().showTerms(page);
            }
        });
    }
}
