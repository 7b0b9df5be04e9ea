/*
 * Runs the second step of password recovery. The email arrives through the fragment arguments, and
 * the user types a reset code. Tapping the next button sends the code and the email to the
 * injected presenter. The presenter answers through the RecoverEnterCodeView callbacks: it toggles
 * the progress view, shows busy-error dialogs, and calls proceedSendCode on success.
 * proceedSendCode replaces this screen with RecoverEnterNewFragment, which carries only the code.
 * inject, getPresenter and initView override PresenterFragment methods, and the bound view fields
 * are usable only after the view binder has run.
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
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_recover_enter_code)
public class RecoverEnterCodeFragment extends PresenterFragment implements RecoverEnterCodeView {

    @Inject
    RecoverEnterCodePresenter mPresenter;

    @Bind(R.id.bNextNewPsw)
    Button bNextNewPsw;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvBack)
    View tvBack;
    @Bind(R.id.progress)
    View progress;
    public static final String EMAIL = "email";
    private String mEmail;

    /**
     * Stores the email in the argument bundle under EMAIL. onCreate reads it back from there, so a
     * fragment built without these arguments gets null from getArguments() and fails in onCreate.
     */
    public static RecoverEnterCodeFragment newInstance(String email) {

        Bundle args = new Bundle();
        args.putString(EMAIL, email);

        RecoverEnterCodeFragment fragment = new RecoverEnterCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments survive recreation, so mEmail is restored from them each time the
        // fragment is created.
        mEmail = getArguments().getString(EMAIL);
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
        bNextNewPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text goes to the presenter unchecked, and an empty field passes an empty
                // string. Checking the code is the presenter's job.
                mPresenter.sendCode(etCode.getText().toString(),mEmail);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the activity's own back handling instead of navigating from
                // here.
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

    /**
     * Holds the most recent busy-error dialog so the next call can replace it.
     */
    Dialog d = null;
    @Override
    public void showBusyError(String message) {
        // A dialog that is still showing is dismissed before the new one is made, so at most one
        // stays on screen.
        if (d != null && d.isShowing())
            d.dismiss();
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    /**
     * The host must be an AuthActivity, or the cast throws. Only the code goes forward; the email
     * stays behind.
     */
    @Override
    public void proceedSendCode(String code) {
        ((AuthActivity)getActivity()).showFragment(RecoverEnterNewFragment.newInstance(code));
    }
}
