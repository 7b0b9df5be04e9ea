/*
 * Drives one screen through the injected SignUpPresenter: initView sets the title, the button and
 * section visibility from isCreate, wires both spinners and asks for countries. showCountries then
 * either fills the country spinner at once or, when editing, requests the profile first;
 * showUserInfo copies that profile into the fields and then fills the spinner. Picking a country
 * requests its cities for proceedGetCities. The working User is shared state: spinner picks, the
 * date picker and showUserInfo write into it, and submit validates the form, copies the text in
 * and passes it with the optional cached photo file to the presenter.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.BaseLocation;
import com.ixnonex.frogoapp.data.models.City;
import com.ixnonex.frogoapp.data.models.Country;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.utils.DateUtils;
import com.ixnonex.frogoapp.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Sign-up form (create mode) and profile editing (edit mode) over the gender screen.
 */
@Layout(id = R.layout.fragment_sign_up)
public class SignUpFragment extends PresenterFragment implements SignUpView {

    // Request codes AuthActivity.onRequestPermissionsResult answers with runGallery / runCamera.
    static final int RC_PERMISSION_GALLERY = 10011;
    static final int RC_PERMISSION_CAMERA = 10111;
    /**
     * Activity request codes for the pickers; onActivityResult ignores any other code.
     */
    private static final int RC_GALLERY = 1;
    private static final int RC_CAMERA = 2;
    /**
     * Profile status value that showUserInfo treats as a suspended account.
     */
    private static final int STATUS_SUSPENDED = 2;

    /**
     * Set in inject(); getPresenter hands it to the PresenterFragment base.
     */
    @Inject
    SignUpPresenter presenter;

    @Bind(R.id.tvTitle) TextView tvTitle;
    @Bind(R.id.ivPhoto) ImageView ivPhoto;
    @Bind(R.id.etName) EditText etName;
    @Bind(R.id.etSurname) EditText etSurname;
    @Bind(R.id.etNickname) EditText etNickname;
    @Bind(R.id.etEmail) EditText etEmail;
    @Bind(R.id.etPassword) EditText etPassword;
    @Bind(R.id.etPasswordRepeat) EditText etPasswordRepeat;
    @Bind(R.id.tvBirthday) TextView tvBirthday;
    @Bind(R.id.spCountry) Spinner spCountry;
    @Bind(R.id.spCity) Spinner spCity;
    @Bind(R.id.vTerms) View vTerms;
    @Bind(R.id.cbTerms) CheckBox cbTerms;
    @Bind(R.id.bSubmit) Button bSubmit;
    @Bind(R.id.vAccount) View vAccount;
    @Bind(R.id.tvAccountState) TextView tvAccountState;
    @Bind(R.id.bSuspend) Button bSuspend;
    @Bind(R.id.progress) View progress;

    /**
     * Working copy taken from the arguments; edits and spinner picks go into it, and submit sends
     * it.
     */
    private User user;
    /**
     * True for a new account, false when editing an existing profile.
     */
    private boolean isCreate;
    /**
     * Email shown when the profile loaded; submit compares against it to flag an email change.
     */
    private String oldEmail;
    /**
     * Mirrors the displayed account state and decides what bSuspend does.
     */
    private boolean suspended;
    /**
     * Cached copy of the picked image; it stays null until a picture is chosen, so submit can send
     * no photo.
     */
    private File photo;
    /**
     * Lists backing the spinners; spinner positions index straight into them.
     */
    private List<Country> countries;
    private List<City> cities;
    /**
     * Last busy-error dialog, kept so a new one replaces it instead of stacking.
     */
    private Dialog dialog;

    /**
     * Puts the user and the mode in the arguments so they survive fragment recreation.
     */
    public static SignUpFragment newInstance(User user, boolean isCreate) {
        Bundle args = new Bundle();
        args.putParcelable(Constants.USER, user);
        args.putBoolean(GenderSelectFragment.CREATE_PROFILE, isCreate);
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = getArguments().getParcelable(Constants.USER);
        // A missing CREATE_PROFILE flag falls back to create mode.
        isCreate = getArguments().getBoolean(GenderSelectFragment.CREATE_PROFILE, true);
    }

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // One layout serves both modes: the terms block appears only for sign-up, the account
        // block only for editing.
        tvTitle.setText(isCreate ? R.string.sign_up : R.string.edit_profile);
        bSubmit.setText(isCreate ? R.string.signup_register : R.string.signup_save);
        vTerms.setVisibility(isCreate ? View.VISIBLE : View.GONE);
        vAccount.setVisibility(isCreate ? View.GONE : View.VISIBLE);
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes countries because showLocation builds the adapter from that
                // same list.
                Country country = countries.get(position);
                // A new country drops the city; the stored one is kept for its own country.
                if (user.country == null || user.country.id != country.id) {
                    user.country = country;
                    user.city = null;
                }
                // Cities are requested on every selection, including the automatic first one after
                // the adapter is set, which is how the stored country's cities load.
                presenter.getCities(country.id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires for the automatic first selection, so user.city follows the shown
                // item, which proceedGetCities positions on the stored city when there is one.
                user.city = cities.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Starts the load chain; everything location-related waits for the countries.
        presenter.getCountries();
    }

    @OnClick({R.id.tvBack, R.id.bGallery, R.id.bCamera, R.id.tvBirthday, R.id.tvTerms, R.id.bSubmit, R.id.bSuspend, R.id.bDelete})
    public void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                getActivity().onBackPressed();
                break;
            case R.id.bGallery:
                // The gallery needs storage read access and the camera needs camera access; each
                // button asks with its own request code.
                askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, RC_PERMISSION_GALLERY);
                break;
            case R.id.bCamera:
                askPermission(Manifest.permission.CAMERA, RC_PERMISSION_CAMERA);
                break;
            case R.id.tvBirthday:
                showDatePicker();
                break;
            case R.id.tvTerms:
                presenter.loadTerms();
                break;
            case R.id.bSubmit:
                submit();
                break;
            case R.id.bSuspend:
                // One button both suspends and restores, depending on the last known state.
                if (suspended) presenter.unsuspendAccount();
                else presenter.suspendAccount();
                break;
            case R.id.bDelete:
                // Deletion happens only after the user confirms; cancel just closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.signup_delete_confirm)
                        .setPositiveButton(R.string.signup_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                presenter.deleteAccount();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
        }
    }

    /**
     * When the permission is already granted, the picker opens at once; otherwise the request code
     * decides which picker follows the grant.
     */
    private void askPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            // Asked through the activity, whose onRequestPermissionsResult calls back here.
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        } else if (requestCode == RC_PERMISSION_GALLERY) {
            runGallery();
        } else {
            runCamera();
        }
    }

    /**
     * The result comes back to onActivityResult under RC_GALLERY; any image MIME type is accepted.
     */
    public void runGallery() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_GALLERY);
    }

    /**
     * Launched without EXTRA_OUTPUT, so only a thumbnail-sized bitmap comes back under RC_CAMERA.
     */
    public void runCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and unrelated request codes leave the current photo
        // untouched.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != RC_GALLERY && requestCode != RC_CAMERA)) return;
        try {
            File file;
            // Gallery content is copied into the cache dir so that submit has a real File to
            // size-check and send.
            if (requestCode == RC_GALLERY) {
                String type = getActivity().getContentResolver().getType(data.getData());
                // The extension comes from the MIME type: image/png gives .png, and an unknown
                // type gives .jpg; the timestamp makes each pick a new file.
                file = new File(getActivity().getCacheDir(), "photo" + System.currentTimeMillis() + "."
                        + (type != null && type.startsWith("image/") ? type.substring(6) : "jpg"));
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
                out.close();
            } else {
                // Without EXTRA_OUTPUT the camera returns its picture as the "data" bitmap.
                file = new File(getActivity().getCacheDir(), "photo" + System.currentTimeMillis() + ".jpg");
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            }
            // photo is replaced only after the file is fully written, so a failed copy keeps the
            // previous pick.
            photo = file;
            // fit and centerCrop scale the image to fill ivPhoto without distortion.
            Picasso.with(getActivity()).load(file).fit().centerCrop().into(ivPhoto);
        } catch (IOException e) {
            // Any IO failure while reading or writing ends here with a generic photo error.
            showError(getString(R.string.signup_error_photo));
        }
    }

    private void showDatePicker() {
        // Locale.US keeps the stored birthday in a fixed digit format regardless of the device
        // language.
        final SimpleDateFormat format = new SimpleDateFormat(Constants.BIRTHDAY_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        // The default date is 18 years back, the minimum age submit accepts; a stored birthday
        // that parses replaces it.
        calendar.add(Calendar.YEAR, -18);
        if (user.birthday != null) {
            try {
                calendar.setTime(format.parse(user.birthday));
            } catch (ParseException ignored) {
            }
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is zero-based, as Calendar.set expects, so it is passed
                // straight through; the time of day is dropped by the format.
                Calendar date = Calendar.getInstance();
                date.set(year, month, day);
                user.birthday = format.format(date.getTime());
                tvBirthday.setText(user.birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown; nothing is sent until all
     * of them pass.
     */
    private void submit() {
        String email = etEmail.getText().toString().trim();
        String psw = etPassword.getText().toString();
        // In edit mode the password is changed only when one was typed.
        boolean isPswChanged = isCreate || psw.length() > 0;
        String error = null;
        if (etName.length() == 0 || etSurname.length() == 0 || etNickname.length() == 0) {
            error = getString(R.string.signup_error_required);
        } else if (!Utils.validateEmail(email)) {
            error = getString(R.string.error_email);
        } else if (isPswChanged && !Utils.validatePsw(psw)) {
            error = getString(R.string.error_pass);
        } else if (isPswChanged && !Utils.comparePsw(psw, etPasswordRepeat.getText().toString())) {
            error = getString(R.string.error_pass_not_match);
        } else if (user.birthday == null || DateUtils.birthdayToAge(user.birthday) < 18) {
            // A missing birthday fails, as does one that birthdayToAge counts as under 18.
            error = getString(R.string.signup_error_birthday);
        } else if (user.country == null || user.country.id <= 0 || user.city == null || user.city.id <= 0) {
            // Ids of zero or less count as no selection.
            error = getString(R.string.signup_error_location);
        } else if (isCreate && !cbTerms.isChecked()) {
            error = getString(R.string.signup_error_terms);
        } else if (photo != null && photo.length() > presenter.getMaxImageSize() * 1024L) {
            // The limit is in kilobytes: 2048 allows files up to 2,097,152 bytes, and the long
            // multiply avoids int overflow.
            error = getString(R.string.signup_error_photo_size, presenter.getMaxImageSize());
        }
        if (error != null) {
            showError(error);
            return;
        }
        // Name fields are copied into user only after every check passes; email reuses the trimmed
        // value that was validated.
        user.name = etName.getText().toString().trim();
        user.surname = etSurname.getText().toString().trim();
        user.nickname = etNickname.getText().toString().trim();
        user.email = email;
        if (isCreate) {
            presenter.tryRegister(user, psw, photo);
        } else {
            // Edit mode passes flags for a changed email, compared against oldEmail, and for a
            // typed password; registration needs neither.
            presenter.tryUpdate(user, photo, psw, !email.equals(oldEmail), isPswChanged);
        }
    }

    @Override
    public void setMaxInputLength(int maxInputLength) {
        // Applies the same cap to all six text inputs; setFilters replaces any filters set before.
        for (EditText et : new EditText[]{etName, etSurname, etNickname, etEmail, etPassword, etPasswordRepeat}) {
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        }
    }

    @Override
    public void showCountries(List<Country> countries) {
        this.countries = countries;
        // In edit mode the location is shown once the profile is known.
        if (isCreate) showLocation();
        else presenter.getUserProfile();
    }

    private void showLocation() {
        spCountry.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_city_country, Utils.getStringList(countries)));
        // With no stored country the first entry stays selected, and an unknown stored id also
        // lands on the first country.
        if (user.country != null && user.country.id > 0) {
            spCountry.setSelection(BaseLocation.getPositionById(countries, user.country.id));
        }
    }

    @Override
    public void proceedGetCities(List<City> cities) {
        // Stores the cities before setting the adapter so the spinner listener can index into
        // them.
        this.cities = cities;
        spCity.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_city_country, Utils.getStringList(cities)));
        // Runs after each country pick; user.city was cleared on a country change, so the restore
        // only applies for the profile's own country.
        if (user.city != null && user.city.id > 0) {
            spCity.setSelection(BaseLocation.getPositionById(cities, user.city.id));
        }
    }

    @Override
    public void showUserInfo(User profile) {
        // A null profile falls back to the values already held in user.
        if (profile == null) profile = user;
        // The gender and preferences chosen on the gender screen stay in user.
        etName.setText(profile.name);
        etSurname.setText(profile.surname);
        etNickname.setText(profile.nickname);
        etEmail.setText(profile.email);
        // Set only here, so in create mode oldEmail stays null.
        oldEmail = profile.email;
        user.birthday = profile.birthday;
        tvBirthday.setText(profile.birthday);
        user.country = profile.country;
        user.city = profile.city;
        Utils.loadImage(profile.photo, ivPhoto);
        // Only status 2 counts as suspended; any other value shows the account as active.
        showSuspended(profile.status == STATUS_SUSPENDED);
        // Location is filled last, once user.country and user.city hold the profile's values, so
        // the spinners select them.
        showLocation();
    }

    private void showSuspended(boolean suspended) {
        this.suspended = suspended;
        tvAccountState.setText(suspended ? R.string.signup_account_suspended : R.string.signup_account_active);
        bSuspend.setText(suspended ? R.string.signup_unsuspend : R.string.signup_suspend);
    }

    @Override
    public void proceedSuspend(User user) {
        // Only the state display changes; the button now offers unsuspend.
        showSuspended(true);
    }

    @Override
    public void proceedUnsuspend(User user) {
        showSuspended(false);
    }

    @Override
    public void proceedDelete() {
        // NEW_TASK with CLEAR_TASK drops the whole back stack so the auth screen starts fresh.
        Intent intent = new Intent(getActivity(), AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().finish();
        startActivity(intent);
    }

    @Override
    public void proceedUserRegister(User user) {
        // Finishing the auth activity first keeps back from returning to the form.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra(Constants.JUST_REGUSTERED, true);
        getActivity().finish();
        startActivity(intent);
    }

    @Override
    public void proceedUserUpdate(User user) {
        // AuthActivity's back then hands UPDATE_DONE to the main screen or, after a social
        // sign-in, opens it.
        ((AuthActivity) getActivity()).setIsProfileUpdated(true);
        getActivity().onBackPressed();
    }

    @Override
    public void showTerms(Page page) {
        // Page content is HTML and is rendered with Html.fromHtml as the dialog body.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.terms)
                .setMessage(Html.fromHtml(page.content))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBusyError(String message) {
        // Dismisses an earlier dialog that is still showing, so only one busy error is on screen.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = Utils.showBusyError(getActivity(), message);
        dialog.show();
    }

    @Override
    public void showSuspendedError(String message) {
        // Suspended errors use the plain error display, unlike busy errors.
        showError(message);
    }
}
