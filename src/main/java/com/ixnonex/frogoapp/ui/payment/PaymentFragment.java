/*
 * Shows the user's account type, an upgrade button and a list of packages and subscriptions, and
 * sends purchase and refresh actions to the injected presenter. initView uses both presenter and
 * adapter, so inject must have run first. initView wires the list and listeners, then starts the
 * first load. The presenter answers through the PaymentView callbacks. Each showPayment
 * re-installs the adapter's row listeners around the newest Payment. The categories screen opened
 * from a row reports back through onActivityResult, which redraws the list.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.data.models.Payment;
import com.ixnonex.frogoapp.data.models.Subscription;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountFragment;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_payment)
public class PaymentFragment
        extends PresenterFragment
        implements PaymentView {
    @Inject
    PaymentPresenter presenter;
    @Inject
    PaymentAdapter adapter;

    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.tvAccountType)
    TextView tvAccountType;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rvPackages)
    RecyclerView rvPackages;
    @Bind(R.id.bGetPremiumAccount)
    Button bGetPremiumAccount;

    /**
     * The arguments carry only the toolbar title, under the key "toolbar.title". The context is
     * used only to resolve that string.
     */
    public static Fragment getInstance(Context context) {
        Fragment fragment = new PaymentFragment();

        Bundle args = new Bundle();
        args.putString("toolbar.title", context.getString(R.string.payment_title));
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

    /**
     * The adapter and listeners are set before the first load, so rows that arrive are already
     * attached and clickable.
     */
    @Override
    protected void initView() {
        rvPackages.setAdapter(adapter);

        // Pull-to-refresh reruns the whole four-request load. The spinner is stopped in
        // setProgress(false), not here.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadPayment();
            }
        });

        // The cast requires the host activity to be a MainActivity.
        bGetPremiumAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showFragment(PremiumAccountFragment.getInstance());
            }
        });

        presenter.loadPayment();
    }

    /**
     * Used by the presenter just before a purchase starts. It hides the content views but leaves
     * the progress view alone.
     */
    @Override
    public void hideContent() {
        tvAccountType.setVisibility(View.GONE);
        bGetPremiumAccount.setVisibility(View.GONE);
        rvPackages.setVisibility(View.GONE);
    }

    @Override
    public void setProgress(boolean needShow) {
        // The full-screen progress appears only while the list is hidden, so a refresh with the
        // list on screen shows just the swipe spinner. Hiding clears both indicators.
        if (needShow) {
            if (rvPackages.getVisibility() != View.VISIBLE) {
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            progress.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showPayment(Payment payment) {
        //accountType text
        tvAccountType.setVisibility(View.VISIBLE);
        // Premium users get the premium label and never see the upgrade button.
        if (payment.isPremiumUser()) {
            tvAccountType.setText(R.string.premium_user);
            bGetPremiumAccount.setVisibility(View.GONE);
        } else {
            // For regular users, the button shows only if the stored premiumSku is non-null,
            // non-empty and not exactly "N/A" or "n/a". contentEquals is case-sensitive, so "n/a"
            // hides the button but "N/a" shows it.
            tvAccountType.setText(R.string.regular_user);
            //show \ hide get premium button
            if (presenter.dataManager.getSettingsFromPrefs().premiumSku != null &&
                    !presenter.dataManager.getSettingsFromPrefs().premiumSku.contentEquals("") &&
                    !presenter.dataManager.getSettingsFromPrefs().premiumSku.contentEquals("N/A") &&
                    !presenter.dataManager.getSettingsFromPrefs().premiumSku.contentEquals("n/a")) {
                bGetPremiumAccount.setVisibility(View.VISIBLE);
            } else {
                bGetPremiumAccount.setVisibility(View.GONE);
            }
        }

        // Also undoes hideContent for the list after a reload.
        rvPackages.setVisibility(View.VISIBLE);

        //set callback and update adapter
        setAdapterListeners(payment);
        // The listeners are set before update so they capture this Payment's categories rather
        // than those of an earlier load.
        adapter.update(
                payment.getPremiumAccountPrice(),
                payment.getPremiumAccountValidTill(),
                payment.getPackagesList(),
                payment.getSubscriptionsList());
    }

    /**
     * Every listener casts the item at the clicked position to Subscription, so these callbacks
     * must only fire from rows that hold Subscription items.
     */
    private void setAdapterListeners(final Payment payment) {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Opens category selection for that row's package, using the categories from the
                // Payment captured by the latest showPayment.
                showCategories(payment.getCategoriesList(), ((Subscription) adapter.getItem(position)).pac);
            }
        });

        adapter.setOnCheckoutListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Checkout goes through the presenter, which needs the activity to start billing.
                presenter.checkoutPackage(getActivity(), ((Subscription) adapter.getItem(position)).pac);
            }
        });

        adapter.setOnCancelPremiumSubscriptionListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Opens the store app's account page. If no app handles the market scheme, the
                // catch falls back to the store's web account page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://account")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account")));
                }
            }
        });
    }

    /**
     * Holds the last busy-error dialog, so a new error dismisses the open one instead of stacking
     * on top of it.
     */
    Dialog d = null;
    @Override
    public void showBusyError(String message) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    @Override
    public void showSuspendedError(String message) {

    }

    /**
     * The categories screen gets the full category list plus the package whose row was tapped.
     */
    private void showCategories(List<Category> categories, com.ixnonex.frogoapp.data.models.Package pac) {
        Fragment fragment = CategoriesFragment.getInstance(categories, pac);
        // Request code RC_PAYMENT_CATEGORIES ties the categories screen's result to
        // onActivityResult below.
        fragment.setTargetFragment(this, Constants.RC_PAYMENT_CATEGORIES);
        ((MainActivity) getActivity()).showFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: a cancelled result or another request code leaves the list as it
        // is. A match redraws the rows without reloading anything from the network.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RC_PAYMENT_CATEGORIES) {
            adapter.notifyDataSetChanged();
        }
    }
}
