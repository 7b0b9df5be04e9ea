/*
 * Runs the final step of password recovery. The reset code comes from the fragment arguments, and
 * the user types the new password twice. Tapping the next button sends the code and both entries
 * to the injected presenter. On success, proceedSendNewPsw shows a message dialog built from the
 * success_recover and attention strings. Clicking in that dialog clears the AuthActivity back
 * stack and shows SignInFragment. The progress view and the single busy-error dialog follow the
 * same pattern as the other recovery screens.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.auth.SignInFragment;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_recover_enter_new)
public class RecoverEnterNewFragment extends PresenterFragment implements RecoverEnterNewView {

    @Inject
    RecoverEnterNewPresenter mPresenter;

    @Bind(R.id.bNextLogin)
    Button bNextLogin;
    @Bind(R.id.etNewPassword)
    EditText etPassword;
    @Bind(R.id.etNewPasswordRepeat)
    EditText etPasswordRepeat;
    @Bind(R.id.tvBack)
    View tvBack;
    @Bind(R.id.progress)
    View progress;

    /**
     * Holds the last busy-error dialog so a new call can dismiss it first.
     */
    Dialog d = null;

    public static final String CODE = "code";
    private String mCode;

    /**
     * Stores the code under CODE. onCreate reads it back, so the fragment must be built through
     * this method or getArguments() is null there.
     */
    public static RecoverEnterNewFragment newInstance(String code) {

        Bundle args = new Bundle();
        args.putString(CODE, code);

        RecoverEnterNewFragment fragment = new RecoverEnterNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code comes from the arguments, so it is restored whenever the fragment is recreated.
        mCode = getArguments().getString(CODE);
    }

    @Override
    protected @NonNull BasePresenter getPresenter() {
        return mPresenter;
    }
    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @Override
    protected void initView() {
        bNextLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both password fields are passed raw with the code. The strength and match checks
                // happen in the presenter.
                mPresenter.sendNewPsw(mCode,etPassword.getText().toString(),etPasswordRepeat.getText().toString());
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is left to the activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void setProgress(boolean value) {
        progress.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuspendedError(String message) {

    }

    @Override
    public void showBusyError(String message) {
        // Only one busy-error dialog is kept on screen: a showing one is dismissed before the next
        // is created.
        if (d != null && d.isShowing())
            d.dismiss();
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    @Override
    public void proceedSendNewPsw() {
        // Success waits for the user: navigation happens only inside the dialog's click listener.
        Utils.showSimpleMessage(getActivity(), IxnonexApp.getContext().getResources().getString(R.string.success_recover),
                IxnonexApp.getContext().getResources().getString(R.string.attention), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host must be an AuthActivity, or the cast throws.
                        AuthActivity authActivity = (AuthActivity)getActivity();
                        // clearBackStack is called before showFragment, so SignInFragment is added
                        // after the back stack has been cleared.
                        authActivity.clearBackStack();
                        authActivity.showFragment(new SignInFragment());
                    }
                });
    }
}
