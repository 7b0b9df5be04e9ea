/*
 * Makes a Spinner notify its listener even when the chosen position is unchanged. Both
 * setSelection overloads compare the position before delegating and, on a match, call the listener
 * themselves.
 */
package com.ixnonex.frogoapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that reports the selection again when the already selected item is picked.
 */
public class NDSpinner extends Spinner {

    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison is made before super runs because afterwards the selected position equals
        // position either way. When the position differs, the base class's own notification
        // already covers it.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) reportSelection(position);
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) reportSelection(position);
    }

    private void reportSelection(int position) {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            // Passes the arguments the framework's callback gets: this spinner, the selected view,
            // the position and its item id.
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
