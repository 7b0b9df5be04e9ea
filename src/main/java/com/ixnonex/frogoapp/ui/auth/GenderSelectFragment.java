/*
 * Lets a person set their own gender, the gender they are interested in, a preferred age range and
 * a preferred country and city, then passes the filled User on to SignUpFragment. initView wires
 * the controls and asks the presenter for countries. proceedGetCountries fills the country
 * spinner, then either makes a blank User in create mode or asks for the stored one, which arrives
 * in showUserInfo. Choosing a country requests its cities, which come back through
 * proceedGetCities. The user field is shared by every listener and stays null until one of those
 * two paths sets it, and each age spinner narrows the other's list.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.BaseLocation;
import com.ixnonex.frogoapp.data.models.City;
import com.ixnonex.frogoapp.data.models.Country;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.widget.NDSpinner;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

import javax.inject.Inject;

/**
 * The layout named here must hold every id bound below.
 */
@Layout(id = R.layout.fragment_gender_select)
public class GenderSelectFragment extends PresenterFragment implements GenderView {

    /**
     * Argument key for the create flag. newInstance writes it, and onCreate reads it and uses true
     * when the key is absent.
     */
    public static String CREATE_PROFILE = "create";

    @Inject
    GenderPresenter presenter;

    @Bind(R.id.bNext)
    Button bNext;

    @Bind(R.id.progress)
    View progress;

    @Bind(R.id.tvBack)
    View tvBack;

    @Bind(R.id.vMale)
    View vMale;

    @Bind(R.id.vFemale)
    View vFemale;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.vAgeFrom)
    TextView vAgeFrom;

    @Bind(R.id.vAgeTo)
    TextView vAgeTo;

    @Bind(R.id.vInterested)
    View vInterested;

    @Bind(R.id.vLocationCountry)
    TextView vLocationCountry;

    @Bind(R.id.vLocationCity)
    TextView vLocationCity;

    @Bind(R.id.spAgeFrom)
    Spinner spAgeFrom;

    @Bind(R.id.spAgeTo)
    Spinner spAgeTo;

    @Bind(R.id.spGenders)
    Spinner spGenders;

    @Bind(R.id.spLocationCity)
    NDSpinner spLocationCity;

    @Bind(R.id.spLocationCountry)
    Spinner spLocationCountry;

    /**
     * The profile being filled in. It is null until proceedGetCountries makes one in create mode
     * or showUserInfo supplies it, and bNext shows a connection error while it is null.
     */
    private User user;

    /**
     * True when signing up and false when editing. It picks the title, decides whether a blank
     * User is made, and is passed on to SignUpFragment.
     */
    private boolean isCreate = false;

    /**
     * Keeps the flag in the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static GenderSelectFragment newInstance(boolean isCreate){
        Bundle bundle = new Bundle();
        bundle.putBoolean(CREATE_PROFILE, isCreate);
        GenderSelectFragment fragment = new GenderSelectFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = getArguments().getBoolean(CREATE_PROFILE, true);
    }

    @Override
    protected void initView() {
        // Checks the choices in a fixed order and shows only the first error it meets: user
        // loaded, own gender, interested gender, age range, location. A spinner becomes visible
        // only after its placeholder is touched or showUserInfo fills it, so visibility stands for
        // a value having been chosen.
        bNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(user != null){
                    if(user.gender != -1){
                        if(spGenders.getVisibility() == View.VISIBLE){
                            if(spAgeFrom.getVisibility() == View.VISIBLE && spAgeTo.getVisibility() == View.VISIBLE){
                                // The "to" list starts at the chosen "from" age, so the chosen
                                // item's age is taken, as spAgeToListener does.
                                user.preferred_age_to = Integer.parseInt(String.valueOf(spAgeTo.getSelectedItem()));
                                // Both branches give position + 18, because the from list always
                                // starts at 18, even after spAgeToListener narrows it. For
                                // example, position 12 gives 30.
                                if(spAgeFrom.getSelectedItemPosition() == 0){
                                    user.preferred_age_from = 18;
                                }else{
                                    user.preferred_age_from = spAgeFrom.getSelectedItemPosition()+18;
                                }

                                // Location passes if both location spinners are shown, or if the
                                // user already holds a country and a city, as a profile loaded by
                                // showUserInfo may.
                                if((spLocationCountry.getVisibility() == View.VISIBLE && spLocationCity.getVisibility() == View.VISIBLE)
                                        || (user.preferred_country != null && user.preferred_city != null)){
                                    ((AuthActivity)getActivity()).showFragment(SignUpFragment.newInstance(user, isCreate));
                                }else{
                                    showError(getString(R.string.error_location));
                                }
                            }else{
                                showError(getString(R.string.error_age));
                            }
                        }else{
                            showError(getString(R.string.error_interested_gender));
                        }
                    }else{
                        showError(getString(R.string.error_gender));
                    }
                }else{
                    // A null user means proceedGetCountries got no list or the stored user has not
                    // arrived. Closing the message goes back.
                    Utils.showSimpleMessage(getActivity(),getString(R.string.connection_error),
                            getString(R.string.oops), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().onBackPressed();
                                }
                            });
                }
            }
        });

        // Both age lists start as 18..99. The age listeners later replace the items through
        // updateList so that the from age never exceeds the to age.
        agesFromAdapter = new AgesAdapter<>(getActivity(),R.layout.item_city_country, Utils.getAge(18,99));
        agesToAdapter = new AgesAdapter<>(getActivity(),R.layout.item_city_country, Utils.getAge(18,99));
        spAgeFrom.setAdapter(agesFromAdapter);
        spAgeTo.setAdapter(agesToAdapter);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Only vMale and vFemale use genderListener. Each placeholder below forwards its touch to
        // the spinner behind it.
        vMale.setOnClickListener(genderListener);
        vFemale.setOnClickListener(genderListener);
        vInterested.setOnTouchListener(spinnerListener);
        vAgeFrom.setOnTouchListener(spinnerListener);
        vAgeTo.setOnTouchListener(spinnerListener);
        vLocationCountry.setOnTouchListener(spinnerListener);
        vLocationCity.setOnTouchListener(spinnerListener);

        spAgeFrom.setOnItemSelectedListener(spAgeFromListener);
        spAgeTo.setOnItemSelectedListener(spAgeToListener);

        tvTitle.setText(getResources().getString(isCreate ? R.string.sign_up : R.string.edit_profile));
        // Called after all the wiring. Its answer in proceedGetCountries is what makes user
        // non-null.
        presenter.getCountries();

    }

    @Override
    protected void inject() {
        // Fills the @Inject presenter field from the application component.
        IxnonexApp.getComponent().inject(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        // Hands the injected presenter to the base fragment.
        return presenter;
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBusyError(String message) {
        // Dismisses any busy dialog still showing, so a new error replaces the old one instead of
        // stacking on top of it.
        if(dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = Utils.showBusyError(getActivity(), message);
        dialog.show();
    }

    @Override
    public void showSuspendedError(String message) {

    }

    /**
     * Backing adapters of the two age spinners, kept so the listeners can swap their items.
     */
    AgesAdapter<String> agesFromAdapter;
    AgesAdapter<String> agesToAdapter;

    private String[] agesFrom;
    private String[] agesTo;

    /**
     * Cleared once. It lets the first echo from spAgeToListener through the from listener instead
     * of having it skipped.
     */
    boolean start =  true;

    // Keep the two age spinners from re-triggering each other when one updates the other's selection
    boolean trigger;
    boolean trigger1;

    /**
     * Stores the chosen to age, then narrows the from list to 18..to and reselects the current
     * from age in it. With a from age of 25 and position 5, the to age is 30 and the from list
     * becomes 18..30, with 25 at index 7. trigger1 is set first so the from listener ignores the
     * callback that this reselection causes.
     */
    AdapterView.OnItemSelectedListener spAgeToListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(user!=null) {
                // Skips the one callback caused by spAgeFromListener's own setSelection.
                if (trigger) {
                    trigger = false;
                    return;
                }
                trigger1 = true;
                // Falls back to 18 while no from age is set, because the to list then still starts
                // at 18.
                user.preferred_age_to = position + (user.preferred_age_from > 0 ? user.preferred_age_from : 18);

                agesFromAdapter.updateList(Utils.getAge(18, user.preferred_age_to));
                int index = Utils.getAge(18, user.preferred_age_to).indexOf(String.valueOf(user.preferred_age_from));
                if (index != -1) {
                    spAgeFrom.setSelection(index);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Stores the chosen from age as position + 18, then narrows the to list to from..99 and
     * reselects the current to age in it. For example, a from age of 30 with a to age of 40 puts
     * 40 at index 10. trigger is set so spAgeToListener ignores the resulting callback.
     */
    AdapterView.OnItemSelectedListener spAgeFromListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(user!=null) {
                // On the first echo only, both flags are cleared and the callback is handled like
                // a real choice instead of being dropped.
                if (trigger1 && start) {
                    trigger1 = false;
                    start = false;
                }

                // Drops the callback caused by spAgeToListener's setSelection.
                if (trigger1) {
                    trigger1 = false;
                    return;
                }

                trigger = true;

                user.preferred_age_from = position + 18;

                agesToAdapter.updateList(Utils.getAge(user.preferred_age_from, 99));
                int index = Utils.getAge(user.preferred_age_from, 99).indexOf(String.valueOf(user.preferred_age_to));
                // If the to age is below the new from age, it is not in the list and no
                // reselection is made.
                if (index != -1) {
                    spAgeTo.setSelection(index);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    List<Country> countries;
    List<City> cities;

    ArrayAdapter<String> countriesAdapter;
    ArrayAdapter<String> citiesAdapter;

    /**
     * The busy-error dialog currently shown, if any.
     */
    Dialog dialog =  null;

    /**
     * A null list leaves everything unset, including user, so bNext then shows the connection
     * error. In the genders list, position p becomes preferred_gender p + 1. Its listener is
     * attached before user is made, which is why it checks for null.
     */
    @Override
    public void proceedGetCountries(List<Country> countries) {
        this.countries = countries;
        if(this.countries != null) {
            countriesAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_city_country,
                    Utils.getStringList(this.countries));
            spLocationCountry.setAdapter(countriesAdapter);
            spLocationCountry.setOnItemSelectedListener(countriesListener);


            if(isCreate){
                spGenders.setAdapter(new ArrayAdapter(getActivity(), R.layout.item_city_country,
                        getResources().getStringArray(R.array.genders)));
                spGenders.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if(user != null) user.preferred_gender = position + 1;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // A new profile starts with gender -1, which bNext rejects until vMale or vFemale
                // is tapped.
                user = new User();
                user.gender = -1;
            }else{
                // In edit mode the stored user is requested only once countries exist, so
                // showUserInfo can look up the country's position.
                presenter.getUser();
            }
        }
    }

    private int countryId = 0;
    private int countryPos = 0;

    private int cityId = 0;

    /**
     * Records the chosen country on the user and asks for its cities. Their answer replaces the
     * city spinner's list.
     */
    AdapterView.OnItemSelectedListener countriesListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String countryName = spLocationCountry.getSelectedItem().toString();
            countryId = BaseLocation.getIdByName(countries,countryName);
            countryPos = position;
            // The country is looked up by position, so the countries list and the adapter's string
            // list have to stay in the same order. In edit mode the user may not have come yet.
            if (user != null) user.preferred_country = countries.get(countryPos);
            presenter.getCities(countries.get(countryPos).id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Only the first city callback in the fragment's life is ignored. The flag is never reset, so
     * later city lists are not skipped.
     */
    boolean isStart = true;

    AdapterView.OnItemSelectedListener citiesListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A spinner reports its initial selection after an adapter is set, and this skip keeps
            // that first report from overwriting preferred_city.
            if(isStart){
                isStart = false;
            }else{
                String cityName = spLocationCity.getSelectedItem().toString();
                cityId = BaseLocation.getIdByName(cities,cityName);
                // The city is taken from cities by position, so that list and the adapter's
                // strings must stay in the same order.
                user.preferred_city = cities.get(position);
                vLocationCity.setText(String.valueOf(cityName));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Each call replaces the city list and its adapter with the cities of the country last chosen
     * in countriesListener.
     */
    @Override
    public void proceedGetCities(List<City> cities) {
        this.cities = cities;

        citiesAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.item_city_country, Utils.getStringList(cities));
        spLocationCity.setAdapter(citiesAdapter);
        spLocationCity.setOnItemSelectedListener(citiesListener);
    }

    /**
     * Records own gender as 1 for vMale and 2 for vFemale, and marks only the tapped view as
     * selected. Any other view resets the gender to -1.
     */
    private View.OnClickListener genderListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Until the countries come there is no user to store the gender in.
            if (user == null) return;
            switch (view.getId()){
                case R.id.vMale:
                    user.gender = 1;
                    vMale.setSelected(true);
                    vFemale.setSelected(false);
                    break;
                case R.id.vFemale:
                    user.gender = 2;
                    vMale.setSelected(false);
                    vFemale.setSelected(true);
                    break;
                default:
                    user.gender = -1;
                    vMale.setSelected(false);
                    vFemale.setSelected(false);
                    break;
            }
        }
    };

    /**
     * Swaps a tapped placeholder for its spinner and passes the same touch on, so the spinner
     * opens on the first tap. The returned result tells the system whether the touch was consumed.
     * The city placeholder stays visible and only forwards the touch.
     */
    private View.OnTouchListener spinnerListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean result = false;
            switch (view.getId()){
                case R.id.vInterested:
                    vInterested.setVisibility(View.GONE);
                    spGenders.setVisibility(View.VISIBLE);
                    result = spGenders.dispatchTouchEvent(motionEvent);
                    break;
                case R.id.vAgeFrom:
                    vAgeFrom.setVisibility(View.GONE);
                    spAgeFrom.setVisibility(View.VISIBLE);
                    result = spAgeFrom.dispatchTouchEvent(motionEvent);
                    break;
                case R.id.vAgeTo:
                    vAgeTo.setVisibility(View.GONE);
                    spAgeTo.setVisibility(View.VISIBLE);
                    result = spAgeTo.dispatchTouchEvent(motionEvent);
                    break;
                case R.id.vLocationCountry:
                    vLocationCountry.setVisibility(View.GONE);
                    spLocationCountry.setVisibility(View.VISIBLE);
                    result = spLocationCountry.dispatchTouchEvent(motionEvent);
                    break;
                case R.id.vLocationCity:
                    result = spLocationCity.dispatchTouchEvent(motionEvent);
                    break;
            }
            return result;
        }
    };

    /**
     * Fills the controls from a stored profile in edit mode, after proceedGetCountries.
     * performClick runs genderListener, so the own gender and its highlight match. Selecting the
     * country's position fires countriesListener, which loads that country's cities. Each filled
     * spinner is made visible so that bNext counts its value as chosen.
     */
    @Override
    public void showUserInfo(User userInfo) {
        this.user = userInfo;

        spGenders.setAdapter(new ArrayAdapter(getActivity(), R.layout.item_city_country,
                getResources().getStringArray(R.array.genders)));
        spGenders.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(user != null) user.preferred_gender = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if(user.gender == 1){
            vMale.performClick();
        }else if(user.gender == 2){
            vFemale.performClick();
        }

        if(user.preferred_country != null){
            vLocationCountry.setText(user.preferred_country.name);
            spLocationCountry.setSelection(BaseLocation.getPositionById(countries,user.preferred_country.id));
        }

        if(user.preferred_city != null){
            vLocationCity.setText(user.preferred_city.name);
        }


        // preferred_gender counts from 1, while spinner positions count from 0.
        if(user.preferred_gender > 0){
            vInterested.setVisibility(View.GONE);
            spGenders.setVisibility(View.VISIBLE);
            spGenders.setSelection(user.preferred_gender-1);
        }

        if(user.preferred_age_from >= 18){
            vAgeFrom.setVisibility(View.GONE);
            spAgeFrom.setVisibility(View.VISIBLE);
            // The "from" spinner holds 18..99, so age - 18 is the position, e.g. 30 maps to 11.
            spAgeFrom.setSelection(user.preferred_age_from-18);
        }

        if(user.preferred_age_to >= 18){
            vAgeTo.setVisibility(View.GONE);
            spAgeTo.setVisibility(View.VISIBLE);
            // The "to" list starts at the "from" age, as spAgeFromListener narrows it.
            int from = user.preferred_age_from >= 18 ? user.preferred_age_from : 18;
            agesToAdapter.updateList(Utils.getAge(from, 99));
            spAgeTo.setSelection(user.preferred_age_to - from);
        }

    }
}
