/*
 * Hosts the sign-in, sign-up and gender-selection screens in one fragment container, picking the
 * first screen from the intent extras in onCreate and changing screens through showFragment. It is
 * also the view for SocialPresenter: a social sign-in result enters at handleSocialResult, goes to
 * the presenter, and comes back through processSocialLogin. That callback either opens
 * MainActivity or relaunches this activity in social edit mode. The isCreate and isSocial flags
 * set from the extras decide back-stack handling in showFragment and the exit route in
 * onBackPressed.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.remote.gcm.RegistrationIntentService;
import com.ixnonex.frogoapp.data.remote.social.Social;
import com.ixnonex.frogoapp.ui.auth.social.SocialActivity;
import com.ixnonex.frogoapp.ui.auth.social.SocialPresenter;
import com.ixnonex.frogoapp.ui.auth.social.SocialView;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Authorisation activity.
 */

public class AuthActivity extends SocialActivity implements SocialView{
    /**
     * Intent extra keys. Both logout flags lead to the sign-in screen, IS_CREATE (optionally with
     * SOC_REG) leads to gender selection, and UPDATE_DONE is the result extra returned when an
     * edited profile is closed.
     */
    public static final String LOGOUT_FLAG = "logout_flag";
    public static final String LOGOUT_TIMEOUT_FLAG = "logout_timeout_flag";
    public static final String SOC_REG = "social_reg";
    public static final String IS_CREATE = "profile_edit";
    public static final String UPDATE_DONE = "update_done";

    @Inject
    SocialPresenter socialPresenter;

    /**
     * True while creating a profile and false in edit mode. showFragment reads it for stacking and
     * onBackPressed reads it for the exit route.
     */
    boolean isCreate = true;
    boolean isSocial =false;

    private FragmentManager mFragmentManager;
    private boolean isProfileUpdated = false;
    /**
     * Static reference set to the newest instance in onCreate and cleared when that one is
     * destroyed.
     */
    public static AuthActivity authActivity;

    /**
     * Holds the most recently shown busy-error dialog, so showBusyError can dismiss it before
     * showing the next one.
     */
    Dialog d = null;

    /**
     * Runs each signing certificate of this package through the "SHA" digest, Base64-encodes the
     * result and logs it. It returns the last encoding, or null if an exception stops it before
     * the first one is made.
     */
    @SuppressWarnings("deprecated")
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,

                    PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT appends a line break to the encoded text.
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        }

        catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        }

        catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return key;
    }

    /**
     * The presenter must be injected before attachView at the end. The extras are checked in a
     * fixed order: LOGOUT_FLAG, then IS_CREATE, then LOGOUT_TIMEOUT_FLAG. A plain SignInFragment
     * is shown only on a fresh start that has none of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        authActivity = this;
        IxnonexApp.getComponent().inject(this);

        mFragmentManager = getSupportFragmentManager();
        if(getIntent().hasExtra(LOGOUT_FLAG)) {
            boolean needLogout = getIntent().getExtras().getBoolean(LOGOUT_FLAG , false);
            // The flag is consumed on this read by removing it from the held intent.
            getIntent().removeExtra(LOGOUT_FLAG);
            showFragment(SignInFragment.newInstance(needLogout));
        }
        else if(getIntent().hasExtra(IS_CREATE)){
            if(getIntent().hasExtra(SOC_REG)) {
                isSocial = getIntent().getExtras().getBoolean(SOC_REG, false);
            }
            // This must be set before showFragment, which reads it for stacking.
            // processSocialLogin passes false here, so a social relaunch lands on gender selection
            // in edit mode.
            isCreate = getIntent().getExtras().getBoolean(IS_CREATE , true);
            // After a recreation the restored screen stays; the extras kept here restore the mode.
            if (savedInstanceState == null) showFragment(GenderSelectFragment.newInstance(isCreate));
        }
        else if(getIntent().hasExtra(LOGOUT_TIMEOUT_FLAG)) {
            boolean needLogout = getIntent().getExtras().getBoolean(LOGOUT_TIMEOUT_FLAG , false);
            getIntent().removeExtra(LOGOUT_TIMEOUT_FLAG);
            showFragment(SignInFragment.newInstance(needLogout));
            Utils.showError(this, getString(R.string.logout_on_timeout));
        }
        else if (savedInstanceState == null) {
            showFragment(new SignInFragment());
        }
        socialPresenter.attachView(this);
        startService(new Intent(this, RegistrationIntentService.class));
    }

    /**
     * Passing a null name with POP_BACK_STACK_INCLUSIVE pops every stacked entry.
     */
    public void clearBackStack() {
        mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        socialPresenter.detachView();
        // Cleared only while it still points here. onBackPressed and processSocialLogin start a
        // new instance whose onCreate may already have replaced the reference.
        if (authActivity == this) authActivity = null;
    }


    /**
     * Only the exact message "OK" sends the token and secret to the presenter. Any other message
     * shows a connection error naming the provider, or a generic error for other types.
     */
    @Override protected void handleSocialResult(Social socialType, SocialActionResult result) {
        if(result.mResultMessage.contentEquals("OK")) {
            socialPresenter.tryLogin(result.mToken, result.mSecret, socialType);
        } else {
            switch (socialType){
                case FACEBOOK:
                    showError(getString(R.string.unable_to_connect) + " Facebook");
                    break;
                case TWITTER:
                    showError(getString(R.string.unable_to_connect) + " Twitter");
                    break;
                case GOOGLE:
                    showError(getString(R.string.unable_to_connect) + " Google+");
                    break;
                default:
                    showError(getString(R.string.connection_error));
                    break;
            }
        }
    }

    /**
     * Tags each fragment with its class name, which onRequestPermissionsResult uses to find
     * SignUpFragment. SignUpFragment is added over the current screen and stacked, so going back
     * reveals the screen beneath it. Every other fragment replaces the current one.
     */
    public void showFragment(Fragment fragment) {
        Utils.hideKeyboard(this);
        String tag = fragment.getClass().getName();
        FragmentTransaction tr = mFragmentManager.beginTransaction();
        if (fragment instanceof SignUpFragment) {
            tr.add(R.id.fragment_container, fragment, tag);
            tr.addToBackStack(tag);
        } else {
            tr.replace(R.id.fragment_container, fragment, tag);
        }
        // In creation mode, every screen other than sign-in is also stacked. For example,
        // GenderSelectFragment with isCreate true can be backed out of, while with isCreate false
        // it leaves no entry to return to.
        if (!(fragment instanceof SignInFragment) && isCreate) tr.addToBackStack(tag);
        tr.commit();
    }

    public void setIsProfileUpdated(boolean isProfileUpdated) {
        this.isProfileUpdated = isProfileUpdated;
    }

    /**
     * In social edit mode, isSocial is reset first. The activity then opens MainActivity if the
     * profile was saved, or otherwise restarts itself on the sign-in screen with LOGOUT_FLAG set.
     */
    @Override public void onBackPressed() {
        if(!isCreate && isSocial){
            isSocial = false;
            if(isProfileUpdated) {
                finish();
                startActivity(new Intent(this, MainActivity.class));
            }else {
                Intent intent = new Intent(this, AuthActivity.class);
                intent.putExtra(LOGOUT_FLAG, true);
                finish();
                startActivity(intent);
            }
        }
        else if(!isCreate && isProfileUpdated){
            Intent intent = new Intent();
            intent.putExtra(UPDATE_DONE, isProfileUpdated);
            setResult(RESULT_OK,intent);
            finish();

        }
        else{
            super.onBackPressed();
        }
    }

    @Override public void showError(String message) {
        Utils.showError(this, message);
    }

    @Override public void setProgress(boolean needShow) {
    }

    @Override public void showServerError() {
        Utils.showServerError(this);
    }

    @Override public void showSuspendedError(String message) {
    }

    @Override
    public void showConnectionError(View.OnClickListener actionListener) {
        Utils.showConnectionError(this, actionListener);
    }

    /**
     * MainActivity opens only when gender, both age bounds, city and country preferences are all
     * set. A single missing value, such as preferred_age_to of 0, relaunches this activity with
     * IS_CREATE false and SOC_REG true.
     */
    @Override public void processSocialLogin(User user) {
        if(user.preferred_gender != 0 && user.preferred_age_to != 0 && user.preferred_age_from != 0 && user.preferred_city != null && user.preferred_country != null) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
        else{
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra(IS_CREATE, false);
            intent.putExtra(SOC_REG, true);
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void showBusyError(String message) {
        // Dismissing the previous dialog first keeps at most one busy error on screen, and d then
        // holds the newest.
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        d =  Utils.showBusyError(this, message);
        d.show();
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Acts only when the first result is a grant and the SignUpFragment found by its class-name
     * tag exists and is not hidden. It then runs that fragment's gallery or camera action,
     * matching the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // gallery permission request
            case SignUpFragment.RC_PERMISSION_GALLERY: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SignUpFragment signUpFragment = (SignUpFragment) mFragmentManager.findFragmentByTag(SignUpFragment.class.getName());
                    if (signUpFragment != null && !signUpFragment.isHidden()){
                        signUpFragment.runGallery();
                    }
                }
                break;
            }
            // camera permission request
            case SignUpFragment.RC_PERMISSION_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SignUpFragment signUpFragment = (SignUpFragment) mFragmentManager.findFragmentByTag(SignUpFragment.class.getName());
                    if (signUpFragment != null && !signUpFragment.isHidden()){
                        signUpFragment.runCamera();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Wraps the base context with Calligraphy so that views inflated here pick up its font
     * handling.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
