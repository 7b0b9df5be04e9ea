/*
 * Shows the premium account offer as a fullscreen dialog. initView sets the title and button text
 * and asks the presenter to load content. The presenter calls back showPremiumInfo with the page
 * text and price, and only then is the upgrade button wired to start the purchase. When the
 * presenter reports a finished purchase, the activity switches its root screen to the payment menu
 * entry.
 */
package com.ixnonex.frogoapp.ui.premium;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.ui.base.BaseDialogFragment;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.NavMenu;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

public class PremiumAccountFragment extends BaseDialogFragment implements PremiumAccountView {

    @Inject
    PremiumAccountPresenter presenter;

    /**
     * Holds the last busy-error dialog so a new error can dismiss it first; at most one such
     * dialog from this fragment is showing at a time.
     */
    Dialog dialog = null;

    /**
     * Marks the dialog as fullscreen through the "is.fullscreen.fragment" argument, which
     * MainActivity reads to hide its toolbar.
     */
    public static Fragment getInstance() {
        Fragment fragment = new PremiumAccountFragment();
        Bundle args = new Bundle();
        args.putBoolean("is.fullscreen.fragment", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSuspendedError(String message) {
    }

    @Override
    public void showBusyError(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = Utils.showBusyError(getActivity(), message);
        dialog.show();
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
    protected int getDescriptionLayoutRes() {
        return R.layout.fragment_premium_account;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.premium_account);
        bAction.setText(R.string.upgrade);
        // The result arrives later through showPremiumInfo; until then the upgrade button has no
        // click listener, so a purchase cannot start before the offer is loaded.
        presenter.loadPremiumInfo();
    }

    @Override
    public void showPremiumInfo(Page page) {
        showContent();
        TextView textView = (TextView) description.findViewById(R.id.tvDescription);
        // The page content is HTML and is rendered as styled text; the subtitle fills the price
        // format with page.addition, which the presenter copies from the settings' premium cost.
        textView.setText(Html.fromHtml(page.content));
        tvSubtitle.setText(getString(R.string.premium_price_in_month, page.addition));
        bAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.subscribePremiumAccount(getActivity());
            }
        });
    }

    @Override
    public void purchaseFinished() {
        ((MainActivity) getActivity()).showRootFragment(NavMenu.PAYMENT);
    }

}
