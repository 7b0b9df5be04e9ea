/*
 * Full-screen screen where the user picks exactly as many categories as a package allows.
 * getInstance packs the categories and the package into the arguments. initView reads them back,
 * fills the headings with the package's count, starts the adapter from the package's current
 * categories, and wires Cancel to go back. Done accepts only a selection of exactly that size: it
 * stores the selection on the package, reports RESULT_OK to the target fragment and goes back.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.data.models.Package;
import com.ixnonex.frogoapp.ui.base.BaseFragment;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@Layout(id = R.layout.fragment_categories)
public class CategoriesFragment extends BaseFragment {

    public static CategoriesFragment getInstance(List<Category> categories, Package pac) {
        Bundle args = new Bundle();
        // Copies the list into an ArrayList because putParcelableArrayList needs that type; a null
        // categories list throws here.
        args.putBoolean("is.fullscreen.fragment", true);
        args.putParcelableArrayList("categories", new ArrayList<>(categories));
        args.putParcelable("package", pac);
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.tvCancel) TextView tvCancel;
    @Bind(R.id.tvDone) TextView tvDone;
    @Bind(R.id.tvSelectionTitle) TextView tvSelectionTitle;
    @Bind(R.id.tvSelectionCount) TextView tvSelectionCount;
    @Bind(R.id.tvSelectionMaxCount) TextView tvSelectionMaxCount;
    @Bind(R.id.rvCategories) RecyclerView rvCategories;

    private CategoriesAdapter adapter;

    @Override
    protected void initView() {
        List<Category> categories = getArguments().getParcelableArrayList("categories");
        final Package pac = getArguments().getParcelable("package");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Category> selectedCategories = adapter.getSelectedCategories();
                // The adapter caps ticks at categoriesCount, so only an exact count passes; e.g.
                // with a count of 3 and 2 ticked, the error is shown and the screen stays open.
                if (selectedCategories.size() == pac.categoriesCount) {
                    // Hands the adapter's live list to the package object; the result Intent
                    // itself carries no data.
                    pac.categories = selectedCategories;
                    getTargetFragment().onActivityResult(getTargetRequestCode(),
                            Activity.RESULT_OK, new Intent());
                    getActivity().onBackPressed();
                } else {
                    Context context = getContext();
                    Utils.showError(context, context.getString(R.string.error_few_categories,
                            pac.categoriesCount));
                }
            }
        });
        tvSelectionTitle.setText(getResources().getString(R.string.categories_selection_text,
                pac.categoriesCount));
        tvSelectionMaxCount.setText(getResources().getString(R.string.categories_selection_max_count,
                pac.categoriesCount));
        // Passing categoriesCount as the cap keeps the adapter from allowing more ticks than Done
        // accepts.
        adapter = new CategoriesAdapter(tvSelectionCount, pac.categoriesCount, pac.categories);
        adapter.update(categories);
        rvCategories.setAdapter(adapter);
    }
}
