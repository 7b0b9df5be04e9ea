/*
 * Sign-in screen with email and password fields, a keep-logged checkbox and buttons for sign-in,
 * sign-up, password recovery and three social logins. It hands input to SignInPresenter and reacts
 * to its callbacks. Views are bound from the layout and the presenter is injected in inject.
 * initView then syncs the checkbox with the stored preference and, when the fragment was created
 * with the logout flag, asks the presenter to log out first. Navigation goes through the host
 * AuthActivity, and a successful login replaces that activity with MainActivity.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.remote.social.Social;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterEmailFragment;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_sign_in)
public class SignInFragment extends PresenterFragment implements SignInView {

    @Bind(R.id.bSignIn)
    Button bSignIn;
    @Bind(R.id.tvSignUp)
    TextView tvSignUp;
    @Bind(R.id.etEmail)
    EditText etEmail;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.cbKeepLogged)
    CheckBox cbKeepLogged;
    @Bind(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.scroll)
    ScrollView scroll;

    @Inject
    SignInPresenter presenter;

    /**
     * Holds the last busy-error dialog so that a newer error can dismiss it first; it stays null
     * until the first busy error.
     */
    Dialog dialog = null;

    /**
     * needLogout is stored as the "logout_flag" argument. initView reads it to decide whether to
     * log out on start, and proceedUserLogout removes it later.
     */
    public static SignInFragment newInstance(boolean needLogout) {
        Bundle args = new Bundle();
        args.putBoolean("logout_flag", needLogout);
        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(args);
        return fragment;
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
        cbKeepLogged.setChecked(presenter.isKeepLogged());
        // Each tap writes the new checked state straight to the stored preference, so the choice
        // is saved even if the user never signs in.
        cbKeepLogged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.keepLogged(((CheckBox) v).isChecked());
            }
        });
        // The null check is needed because arguments exist only when the fragment was created
        // through newInstance.
        if (getArguments() != null && getArguments().getBoolean("logout_flag")) {
            presenter.tryLogout();
        }
        scroll.fullScroll(View.FOCUS_UP);
    }

    @OnClick({R.id.bSignIn, R.id.tvSignUp, R.id.bFacebook, R.id.tvForgotPassword, R.id.bTwitter, R.id.bGooglePlus})
    public void onItemClicked(View view) {
        // The host must be an AuthActivity, or this cast fails.
        AuthActivity activity = (AuthActivity) getActivity();
        // The social buttons only pick a type inside the switch; the single login call after it
        // handles all three, and every other id leaves the type null.
        Social socialType = null;
        switch (view.getId()) {
            case R.id.tvForgotPassword:
                activity.showFragment(new RecoverEnterEmailFragment());
                break;
            case R.id.bSignIn:
                presenter.tryLogin(etEmail.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.bTwitter:
                socialType = Social.TWITTER;
                break;
            case R.id.bGooglePlus:
                socialType = Social.GOOGLE;
                break;
            case R.id.bFacebook:
                socialType = Social.FACEBOOK;
                break;
            case R.id.tvSignUp:
                activity.showFragment(GenderSelectFragment.newInstance(true));
                break;
        }
        if (socialType != null) {
            activity.login(socialType);
        }
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuspendedError(String message) {

    }

    @Override
    public void showBusyError(String message) {
        // Dismissing any still-visible dialog first keeps at most one busy error on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = Utils.showBusyError(getActivity(), message);
        dialog.show();
    }

    @Override
    public void proceedUserLogin(User user) {
        // Finishing the auth activity before starting MainActivity means pressing back there does
        // not return to sign-in.
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
    }

    @Override
    public void proceedUserLogout() {
        // Clearing the flag stops initView from logging out again if the view is built anew for
        // this fragment.
        getArguments().remove("logout_flag");
        // The logout cleared the keep-logged preference; the box shows what is stored.
        cbKeepLogged.setChecked(presenter.isKeepLogged());
    }

}
