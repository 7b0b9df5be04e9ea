/*
 * Runs the first step of password recovery. The user types an email, and tapping the next button
 * hands it to the injected presenter. When the presenter reports success, proceedSendEmail opens
 * RecoverEnterCodeFragment with the email taken from the field. The progress view and the single
 * busy-error dialog work the same way as on the other recovery screens.
 */
package com.ixnonex.frogoapp.ui.auth.recover;

import android.app.Dialog;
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

@Layout(id = R.layout.fragment_recover_enter_email)
public class RecoverEnterEmailFragment extends PresenterFragment implements RecoverEnterEmailView {

    @Inject
    RecoverEnterEmailPresenter mPresenter;

    @Bind(R.id.bNextCode)
    Button bNextCode;
    @Bind(R.id.tvBack)
    View tvBack;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.etEmailRecover)
    EditText etEmailRecover;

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
        bNextCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed unchecked; the presenter decides whether it is a valid email.
                mPresenter.sendEmail(etEmailRecover.getText().toString());
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back defers to the activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void setProgress(boolean value) {
        progress.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * The email is read from the field again when this callback runs, not carried over from the
     * request, so the next screen gets whatever the field holds at that moment.
     */
    @Override
    public void proceedSendEmail() {
        ((AuthActivity)getActivity()).showFragment(RecoverEnterCodeFragment.newInstance(etEmailRecover.getText().toString()));
    }

    @Override
    public void showSuspendedError(String message) {

    }
    /**
     * Keeps the last busy-error dialog so a later call can dismiss it before showing another.
     */
    Dialog d = null;
    @Override
    public void showBusyError(String message) {
        // Dismissing the showing dialog first keeps only one busy-error dialog visible.
        if (d != null && d.isShowing())
            d.dismiss();
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }
}
