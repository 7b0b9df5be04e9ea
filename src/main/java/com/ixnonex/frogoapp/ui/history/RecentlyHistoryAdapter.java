/*
 * RecyclerView adapter that lists users with one action button per row, labelled unfrog or unlike
 * according to the chosen Mode. setMode must be called before rows bind, because bind reads both
 * the mode and the button listener. addAll appends only users whose id is not already listed, and
 * removeByUserId drops a row by user id.
 */
package com.ixnonex.frogoapp.ui.history;

import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class RecentlyHistoryAdapter extends BaseAdapter<User> {
    /**
     * Each mode carries the string resource shown on the row's action button.
     */
    public enum Mode {
        FROGGED(R.string.unfrog),
        LIKED(R.string.unlike);

        public final int res;

        Mode(@StringRes int res) {
            this.res = res;
        }
    }

    private Mode mode;
    private OnItemClickListener onButtonClickListener;

    @Inject
    public RecentlyHistoryAdapter() {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new RecentlyHistoryHolder(itemView);
    }

    public void setMode(Mode mode, OnItemClickListener onButtonClickListener) {
        this.mode = mode;
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void addAll(List<User> list) {
        // contains checks the list as it grows, so duplicates inside the incoming list are dropped
        // too. Example: holding ids 1 and 2, adding 2, 3, 3 leaves 1, 2, 3. The full refresh runs
        // even for null or empty input.
        if(list != null && !list.isEmpty()) {
            for(User user : list) {
                if(!contains(user.id)) {
                    this.list.add(user);
                }
            }
        }
        notifyDataSetChanged();
    }

    private boolean contains(long userId) {
        for(User item : list) {
            if(item.id == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first row with that id is removed. The loop stops right away because removing a row
     * shifts the later indexes.
     */
    public void removeByUserId(long userId) {
        for(int i=0;i<getItemCount();i++) {
            if(getItem(i).id == userId) {
                remove(i);
                break;
            }
        }
    }

    protected class RecentlyHistoryHolder extends BaseAdapter.BaseViewHolder {
        @Bind(R.id.ivPhoto)
        ImageView ivPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAction)
        TextView tvAction;

        private RecentlyHistoryHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final int position) {
            User user = getItem(position);
            Utils.loadImage(user.thumbnail, ivPhoto);
            // The nickname is shown when present; name is used only when nickname is null.
            tvName.setText(user.nickname != null ? user.nickname : user.name);

            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(mode.res);
            // The listener reports the position captured at bind time, and that position is what
            // the caller's OnItemClickListener receives.
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickListener.onClick(v, position);
                }
            });
        }

    }
}
