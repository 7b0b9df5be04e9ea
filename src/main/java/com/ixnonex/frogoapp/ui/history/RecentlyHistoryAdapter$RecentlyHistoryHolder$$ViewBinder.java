/*
 * Binds the three views of a RecentlyHistoryHolder row to the holder's fields, and clears them
 * again. bind looks up each id in the source and casts the view to the field's type. unbind sets
 * the same three fields back to null, so the holder no longer refers to those views.
 */
package com.ixnonex.frogoapp.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class RecentlyHistoryAdapter$RecentlyHistoryHolder$$ViewBinder<T extends RecentlyHistoryAdapter.RecentlyHistoryHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent from the
        // source, so the row layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvAction, "field 'tvAction'");
        target.tvAction = finder.castView(view, R.id.tvAction, "field 'tvAction'");
    }

    @Override
    public void unbind(T target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.tvAction = null;
    }
}
