/*
 * Makes a fragment its presenter's view for as long as its view exists.
 */
package com.ixnonex.frogoapp.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixnonex.frogoapp.utils.Utils;

/**
 * Injects itself on creation and is the presenter's view from initView until its view is gone.
 */
public abstract class PresenterFragment extends BaseFragment implements BaseView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, so getPresenter() already has a value when the
        // view is attached.
        inject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attaching before super.onViewCreated matters: the base class calls initView from there,
        // so initView may already talk to the presenter.
        getPresenter().attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView unbinds the Butter Knife fields.
        getPresenter().detachView();
        super.onDestroyView();
    }

    protected abstract void inject();

    @NonNull
    protected abstract BasePresenter getPresenter();

    @Override
    public void showError(String message) {
        Utils.showError(getActivity(), message);
    }

    @Override
    public void showServerError() {
        Utils.showServerError(getActivity());
    }

    @Override
    public void showConnectionError(View.OnClickListener click) {
        Utils.showConnectionError(getActivity(), click);
    }
}
