/*
 * A generic ArrayAdapter whose constructors hand their arguments straight to the framework's
 * matching constructors, plus one method that swaps out the whole contents.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Age adapter with our methods
 */

public class AgesAdapter<T> extends ArrayAdapter<T> {

    public AgesAdapter(Context context, int resource) {
        super(context, resource);
    }

    public AgesAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public AgesAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    public AgesAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public AgesAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public AgesAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
    }


    /**
     * Clears and then appends, so the adapter ends up holding exactly the given items in their
     * given order. Without the clear, the old entries would stay ahead of the new ones.
     */
    public void updateList(List<T> collection){
        clear();
        addAll(collection);
    }
}
