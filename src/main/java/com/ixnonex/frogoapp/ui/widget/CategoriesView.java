/*
 * Lays out category labels as chips in a RelativeLayout. Each chip sits to the right of the
 * previous one, or below it when the row is full. Layout needs both a list from addAll and a
 * nonzero width from onMeasure, and whichever arrives last triggers update. update rebuilds all
 * children and then drops the list. Without an add-click listener the view stays single-line: it
 * shows at most three labels and cuts the row off when space runs out. Setting a listener switches
 * to wrapping and appends an add button.
 */
package com.ixnonex.frogoapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnonex.frogoapp.R;

import java.util.List;

public class CategoriesView extends RelativeLayout {
    private int margin;
    private int minItemWidth;

    /**
     * Last nonzero measured width. Zero means the view is not measured yet and makes update return
     * early.
     */
    private int containerWidth;
    /**
     * Running width of the current row, margins included. After a placement, a value of zero tells
     * update that a single-line row is full.
     */
    private int rowWidth;
    private boolean singleLine;

    private List<String> categories;
    private OnClickListener onAddClickListener;

    public CategoriesView(Context context) {
        super(context);
        init();
    }

    public CategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        minItemWidth = (int) getResources().getDimension(R.dimen.category_min_width);
        margin = (int) getResources().getDimension(R.dimen.small_padding);
        singleLine = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A zero width from an early pass is skipped, so update never lays out against no space.
        if (width > 0) {
            containerWidth = width;
            update();
        }
    }

    public void setOnAddClickListener(OnClickListener listener) {
        onAddClickListener = listener;
        // Setting a listener also turns off the single-line limit. It only takes effect on the
        // next update, which needs a list from addAll.
        singleLine = false;
    }

    public void addAll(List<String> categories) {
        this.categories = categories;
        update();
    }

    private void update() {
        if (categories == null || containerWidth == 0) {
            return;
        }

        removeAllViews();
        rowWidth = 0;

        // In single-line mode five categories show three and two categories show two. Otherwise
        // every category is attempted.
        int count = singleLine && !categories.isEmpty() && categories.size() > 3
                ? 3 : categories.size();

        for (int i = 0; i < count; i++) {
            String category = categories.get(i);
            TextView view = (TextView) inflate(getContext(), R.layout.item_category, null);
            // View i gets id i+1, so passing i as lastViewId names the previous label's id, and 0
            // marks the first label.
            view.setId(i + 1);
            view.setText(category);
            addCategoryView(view, i);
            // In single-line mode addCategoryView sets rowWidth to zero once an item does not fit,
            // and that ends the loop.
            if (rowWidth == 0) { //too many categories
                break;
            }
        }

        if (onAddClickListener != null) {
            View view = inflate(getContext(), R.layout.btn_add_category, null);
            view.setOnClickListener(onAddClickListener);
            // The add button anchors on id count, which is the last label's id when every label
            // was placed. If count is 0, the button becomes the first item.
            addCategoryView(view, count);
        }

        // With the list cleared, later measure passes leave the children alone until addAll
        // supplies a new list.
        categories = null;
    }

    /**
     * Places one child relative to the view whose id is lastViewId, using its unconstrained width
     * plus one margin. Example: container 300, margin 8, row at 200. A 62-wide item becomes 70,
     * giving 270, which fits to the right. A 92-wide item becomes 100, giving 300, which does not
     * fit, since the check is strict. In single-line mode the free 92 is then compared with the
     * minimum item width and the row is closed. Otherwise the item starts a new row.
     */
    private void addCategoryView(View view, int lastViewId) {
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int viewWidth = view.getMeasuredWidth();

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (lastViewId > 0) {
            viewWidth += margin;

            int newRowWidth = rowWidth + viewWidth;

            if (containerWidth > newRowWidth) {
                params.addRule(RelativeLayout.RIGHT_OF, lastViewId);
                params.addRule(RelativeLayout.ALIGN_TOP, lastViewId);
                params.setMargins(margin, 0, 0, 0);
                addView(view, params);
                rowWidth = newRowWidth;
            }
            else if (singleLine) {
                int freeSpace = containerWidth - rowWidth  - margin;
                // The item is still added after the last one if at least the minimum item width
                // remains. Either way, rowWidth 0 signals update to stop.
                if (freeSpace >= minItemWidth) {
                    params.addRule(RelativeLayout.RIGHT_OF, lastViewId);
                    params.addRule(RelativeLayout.ALIGN_TOP, lastViewId);
                    params.setMargins(margin, 0, 0, 0);
                    addView(view, params);
                }
                rowWidth = 0;
            }
            else {
                // With no horizontal rule the item sits at the left edge, just below the previous
                // item.
                params.addRule(RelativeLayout.BELOW, lastViewId);
                params.setMargins(0, margin, 0, 0);
                addView(view, params);
                // The new row's width starts from this item, including the margin added above.
                rowWidth = viewWidth;
            }
        }
        else {
            // The first item goes at the top-left with no margin.
            addView(view, params);
            rowWidth = viewWidth;
        }
    }
}
