/*
 * Lists the categories offered for a user and keeps the user's multi-selection across row
 * recycling. Each row shows one of three states: an "answered" label, a checkbox when uses remain,
 * or a repurchase link when useCount is 0. Selections are matched by id, so rebinding a row
 * restores its tick. The fragment reads getSelectedCategories when the action button is pressed
 * and receives repurchase taps through the listener set with setOnRepurchaseClickListener.
 */
package com.ixnonex.frogoapp.ui.frog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.FrogCategory;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FrogCategoriesAdapter extends BaseAdapter<FrogCategory> {

    /**
     * Returned as is by getSelectedCategories, so the caller sees the live list that the
     * checkboxes change.
     */
    private List<FrogCategory> selectedCategories = new ArrayList<>();
    private OnItemClickListener onRepurchaseClickListener;

    @Inject
    public FrogCategoriesAdapter(){}

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frog_categories, parent, false);
        return new FrogCategoriesHolder(v);
    }

    public void setOnRepurchaseClickListener(OnItemClickListener onRepurchaseClickListener) {
        this.onRepurchaseClickListener = onRepurchaseClickListener;
    }

    /**
     * Compares ids rather than object identity, so a category object reloaded from the server
     * still counts as selected.
     */
    private boolean isSelected(FrogCategory category) {
        for (FrogCategory selected:
             selectedCategories) {
            if (category.id == selected.id)
                return true;
        }
        return false;
    }

    public List<FrogCategory> getSelectedCategories() {
        return selectedCategories;
    }

    protected class FrogCategoriesHolder extends BaseViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.check)
        CheckBox check;
        @Bind(R.id.tvAnswered)
        TextView tvAnswered;
        @Bind(R.id.tvRepurchase)
        TextView tvRepurchase;

        private FrogCategoriesHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final int position) {
            final FrogCategory category = getItem(position);
            tvName.setText(category.getName());
            // Tapping the name toggles the checkbox, but only in the selectable state; answered
            // and repurchase rows ignore the tap.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check.getVisibility() == View.VISIBLE) {
                        check.performClick();
                    }
                }
            });
            // Cleared before setChecked, so restoring the tick on a recycled row does not fire the
            // listener of the category the row showed before.
            check.setOnCheckedChangeListener(null);
            if (category.answered) {
                check.setVisibility(View.GONE);
                tvRepurchase.setVisibility(View.GONE);
                tvAnswered.setVisibility(View.VISIBLE);
            } else {
                // A category with uses left (useCount not 0) can be selected. With useCount 0, the
                // row offers repurchase instead.
                if (category.useCount != 0) {
                    tvRepurchase.setVisibility(View.GONE);
                    tvAnswered.setVisibility(View.GONE);
                    check.setVisibility(View.VISIBLE);
                    check.setChecked(isSelected(category));
                    check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Removes by id, as isSelected compares ids, so an untick after a
                            // reload still removes the category.
                            if (isChecked)
                                selectedCategories.add(category);
                            else
                                for (int i = selectedCategories.size() - 1; i >= 0; i--)
                                    if (selectedCategories.get(i).id == category.id)
                                        selectedCategories.remove(i);
                        }
                    });
                } else {
                    check.setVisibility(View.GONE);
                    tvAnswered.setVisibility(View.GONE);
                    tvRepurchase.setVisibility(View.VISIBLE);
                    // The position is captured at bind time and passed to the listener.
                    // setOnRepurchaseClickListener must have been called before a tap.
                    tvRepurchase.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRepurchaseClickListener.onClick(v, position);
                        }
                    });
                }
            }
        }
    }

}
