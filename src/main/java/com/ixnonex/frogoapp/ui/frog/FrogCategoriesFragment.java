/*
 * Screen where the user picks categories for frogging another user. getInstance stores the user
 * and the full-screen flag as arguments. initView wires the action button to the presenter with
 * the adapter's live selection, sends the secondary action and repurchase taps to the payment
 * screen, attaches the adapter and starts loading. An empty or null category list redirects to
 * payment. A successful frog hands the updated user to the target fragment through
 * onActivityResult and closes the screen by a back press.
 */
package com.ixnonex.frogoapp.ui.frog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.FrogCategory;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.ui.base.BaseDialogFragment;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class FrogCategoriesFragment extends BaseDialogFragment
        implements FrogCategoriesView {

    @Inject
    FrogCategoriesPresenter presenter;
    @Inject
    FrogCategoriesAdapter adapter;

    /**
     * initView and onHiddenChanged both read the "user" argument, so the fragment must be created
     * here.
     */
    public static Fragment getInstance(User user) {
        Fragment fragment = new FrogCategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        bundle.putBoolean("is.fullscreen.fragment", true);
        fragment.setArguments(bundle);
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
    protected int getDescriptionLayoutRes() {
        return R.layout.fragment_frog_categories;
    }

    @Override
    public void showSuspendedError(String error) {}

    /**
     * The last busy dialog. It is kept so the next busy error dismisses it before showing a new
     * one.
     */
    Dialog d = null;

    @Override
    public void showBusyError(String error) {
        if (d != null) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        d = Utils.showBusyError(getActivity(), error);
        d.show();
    }

    @Override
    protected void initView() {
        super.initView();
        final User user = getArguments().getParcelable("user");
        tvTitle.setText(R.string.frog_your_match);
        tvSubtitle.setText(R.string.add_premium_categories);
        bAction.setText(R.string.frog);
        bAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter's live selection; the presenter shows an error instead of
                // sending when it is empty.
                presenter.frogUser(user, adapter.getSelectedCategories());
            }
        });
        tvSecondaryAction.setVisibility(View.VISIBLE);
        tvSecondaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(PaymentFragment.getInstance(getContext()));
            }
        });
        adapter.setOnRepurchaseClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                ((MainActivity)getActivity()).showFragment(PaymentFragment.getInstance(getContext()));
            }
        });
        ((RecyclerView)description).setAdapter(adapter);
        presenter.loadFrogCategories(user.id);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the categories each time the fragment becomes visible again, so use counts are
        // fetched anew.
        if (!hidden) {
            User user = getArguments().getParcelable("user");
            presenter.loadFrogCategories(user.id);
        }
    }

    @Override
    public void showFrogCategories(List<FrogCategory> frogCategories) {
        // Both null and empty lists lead to the payment screen, so a null result from the
        // presenter is handled here too.
        if (frogCategories==null || frogCategories.isEmpty()) {
            ((MainActivity)getActivity()).showFragment(PaymentFragment.getInstance(getContext()), true);
        } else {
            showContent();
            adapter.update(frogCategories);
        }
    }

    @Override
    public void showFroged(User user) {
        // The intent carries the user the presenter marked as frogged. It goes straight to the
        // target fragment's onActivityResult with the request code set by setTargetFragment, so a
        // target must have been set before this screen was shown.
        Intent intent = new Intent();
        intent.putExtra("user", user);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

}
