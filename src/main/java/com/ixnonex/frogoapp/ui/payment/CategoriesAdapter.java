/*
 * Shows categories as check boxes and tracks which are ticked, up to a maximum count. Each bind
 * ticks a row whose id is in the selection. It then installs a listener that adds or removes that
 * row's category, reverts any tick past the cap with an error, and writes the new count into the
 * shared text view.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoriesAdapter extends BaseAdapter<Category> {

    private TextView tvSelectionCount;
    private int selectionMaxCount;
    private List<Category> selectedCategories;

    @Inject
    public CategoriesAdapter(TextView tvSelectionCount, int selectionMaxCount,
                             List<Category> selectedCategories) {
        this.tvSelectionCount = tvSelectionCount;
        this.selectionMaxCount = selectionMaxCount;
        // Copies the given list so that ticking rows never alters the caller's list; a null list
        // starts with an empty selection.
        this.selectedCategories = new ArrayList<>();
        if (selectedCategories != null) {
            this.selectedCategories.addAll(selectedCategories);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categories_list, parent, false);
        return new CategoriesViewHolder(view);
    }

    private boolean isSelected(Category category) {
        // Matches by id, not by reference, so a selection passed in from outside still ticks the
        // rows with the same ids.
        for (Category selectedCategory : selectedCategories) {
            if (category.id == selectedCategory.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later ticks, and anything they
     * change alters the selection.
     */
    public List<Category> getSelectedCategories() {
        return selectedCategories;
    }

    protected class CategoriesViewHolder extends BaseViewHolder {

        @Bind(R.id.cbCategory)
        CheckBox cbCategory;

        private CategoriesViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            final Category category = getItem(position);
            cbCategory.setText(category.getName());
            // Removes the listener left over from the holder's previous row before setChecked, so
            // recycling a holder doesn't fire that old listener and add or drop the wrong
            // category.
            cbCategory.setOnCheckedChangeListener(null);
            cbCategory.setChecked(isSelected(category));
            cbCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // At the cap the tick is undone with the listener detached, so the revert
                        // doesn't re-enter this method as an untick; e.g. with a cap of 3 and 3
                        // ticked, a fourth tick is reverted and the count stays 3.
                        if (selectedCategories.size() == selectionMaxCount) {
                            cbCategory.setOnCheckedChangeListener(null);
                            cbCategory.setChecked(false);
                            cbCategory.setOnCheckedChangeListener(this);
                            Context context = itemView.getContext();
                            Utils.showError(context, context.getString(R.string.error_many_categories,
                                    selectionMaxCount));
                        } else {
                            selectedCategories.add(category);
                        }
                    } else {
                        selectedCategories.remove(category);
                    }
                    tvSelectionCount.setText(String.valueOf(selectedCategories.size()));
                }
            });
        }
    }
}
