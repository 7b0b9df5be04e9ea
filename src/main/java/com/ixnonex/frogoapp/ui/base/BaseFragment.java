package com.ixnonex.frogoapp.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the layout named by @Layout on the class or its nearest annotated superclass and binds
 * it with Butter Knife.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Class<?> c = getClass();
        // Every concrete subclass needs @Layout on itself or on an ancestor; the nearest one wins.
        while (!c.isAnnotationPresent(Layout.class)) {
            c = c.getSuperclass();
        }
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(c.getAnnotation(Layout.class).id(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after binding, so the bound views can be used there.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by the host activity on Back; does nothing unless a screen overrides it.
     */
    public void onBackPressed() {
    }

    protected abstract void initView();
}
