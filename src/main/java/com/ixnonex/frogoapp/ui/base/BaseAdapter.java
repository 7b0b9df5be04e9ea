/*
 * Keeps a RecyclerView's rows in a list owned by the adapter; each mutating method below ends with
 * notifyDataSetChanged, so every visible row rebinds and each row's click handler captures its
 * current position.
 */
package com.ixnonex.frogoapp.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a mutable list; each row holder binds its views with Butter Knife.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    /**
     * Subclasses may read it directly, but a change made without the methods below leaves rows
     * stale until the next notify.
     */
    protected List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
        // Listeners are reset on every bind, so a recycled holder never keeps the handler of its
        // previous row.
        holder.setListeners(position, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * Replaces the contents; a null list leaves the adapter empty.
     */
    public void update(List<T> list) {
        this.list.clear();
        if (list != null) this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // A null argument adds nothing but still notifies.
        if (list != null) this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Rows already on screen keep their old handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets the subclass's view fields before bind is first
            // called.
            ButterKnife.bind(this, itemView);
        }

        protected abstract void bind(int position);

        /**
         * By default a tap on the row reports the row to the listener, if one is set.
         */
        protected void setListeners(final int position, final OnItemClickListener onItemClickListener) {
            // A null listener clears any handler left from an earlier bind.
            itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(v, position);
                }
            });
        }
    }
}
