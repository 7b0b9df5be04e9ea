/*
 * Shows a list of matched users in a RecyclerView. Each row has a photo with a match progress
 * ring, a profile summary, category chips, and like and frog buttons. The screen configures the
 * adapter through setters for the like threshold, premium status, category limit and click
 * listeners, and these settings take effect on the next bind. addAll and update change the list by
 * user id, then redraw the whole list.
 */
package com.ixnonex.frogoapp.ui.matches;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.ui.widget.CategoriesView;
import com.ixnonex.frogoapp.ui.widget.MatchProfileView;
import com.ixnonex.frogoapp.ui.widget.ProgressProfileView;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class MatchesAdapter extends BaseAdapter<User> {
    /**
     * Defaults to 0, so until it is set any user whose match is 0 or more can be liked.
     */
    private int minMatchToLike;
    private int smallMargin, largeMargin;
    private boolean isPremiumUser;
    /**
     * A value of -1 means show all of a user's categories. Any other value is passed to
     * getCategories as a limit.
     */
    int categoriesToShowCount = -1;

    private OnItemClickListener onLikeClickListener;
    private OnItemClickListener onFrogClickListener;

    @Inject
    public MatchesAdapter() {
        // The margins are read once, from the application context. getDimension returns pixels as
        // a float, and the cast drops the fraction.
        Resources res = IxnonexApp.getContext().getResources();
        smallMargin = (int) res.getDimension(R.dimen.small_padding);
        largeMargin = (int) res.getDimension(R.dimen.xxx_large_padding);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_matches, parent, false);
        return new MatchesViewHolder(itemView);
    }

    public void setOnLikeClickListener(OnItemClickListener listener) {
        onLikeClickListener = listener;
    }

    public void setOnFrogClickListener(OnItemClickListener listener){
        onFrogClickListener = listener;
    }

    public void setMinMatchToLike(int minMatchToLike) {
        this.minMatchToLike = minMatchToLike;
    }

    public void setPremiumUser(boolean isPremiumUser) {
        this.isPremiumUser = isPremiumUser;
    }

    /**
     * A user is skipped when its id is already in the list. The check runs against the growing
     * list, so duplicates inside the incoming list are dropped too. For example, a list holding id
     * 5 given [5, 7, 7] gains only one 7. The list is redrawn even when nothing was added.
     */
    @Override
    public void addAll(List<User> list) {
        if (list != null && !list.isEmpty()) {
            for (User user : list) {
                if (!contains(user.id))
                    this.list.add(user);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * This is a linear scan, so adding m users to n costs about n×m comparisons.
     */
    private boolean contains(long userId) {
        for (User item : list) {
            if (item.id == userId) return true;
        }
        return false;
    }

    /**
     * Replaces the first item with the same id as the given user. If no item matches, nothing
     * changes and the list is not redrawn.
     */
    public void update(User user) {
        if (user == null) return;

        for (int i = 0; i < getItemCount(); i++) {
            User item = getItem(i);
            if (item.id == user.id) {
                list.set(i, user);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void setCategoriesToShowCount(int categoriesToShowCount) {
        this.categoriesToShowCount = categoriesToShowCount;
    }

    protected class MatchesViewHolder extends BaseViewHolder {
        @Bind(R.id.prPhoto) ProgressProfileView prPhoto;
        @Bind(R.id.matchProfileView) MatchProfileView matchProfileView;
        @Bind(R.id.categoriesView) CategoriesView categoriesView;
        @Bind(R.id.tvLike) TextView tvLike;
        @Bind(R.id.tvFrog) TextView tvFrog;

        private MatchesViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position){
            // The item is looked up by getLayoutPosition, not by the position argument.
            User user = getItem(getLayoutPosition());
            Utils.loadImage(user.thumbnail, prPhoto);
            // matchProfileView.update returns a colour, and the progress ring uses that colour so
            // the two views match.
            int color = matchProfileView.update(user);
            prPhoto.setProgress(user.getMatch(), color);
            if (categoriesToShowCount == -1)
                categoriesView.addAll(user.getCategories());
            else categoriesView.addAll(user.getCategories(categoriesToShowCount));
            bindButtons(user, getLayoutPosition());

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Only the last row gets a bottom margin: large for premium users, small otherwise.
            // Every other row is set back to 0 because a recycled holder may still carry the last
            // row's margin.
            if (getLayoutPosition() == getItemCount() - 1)
                params.bottomMargin = isPremiumUser ? largeMargin : smallMargin;
            else params.bottomMargin = 0;
        }

        private void bindButtons(User user, final int position) {
            // Like is enabled only at or above the threshold. With a threshold of 60, a match of
            // 60 enables it and a match of 59 disables it.
            if (user.getMatch() >= minMatchToLike) {
                tvLike.setEnabled(true);
                tvLike.setText(user.isLiked ? R.string.unlike : R.string.like);
                tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is passed to the listener.
                        onLikeClickListener.onClick(v, position);
                    }
                });
            } else {
                tvLike.setEnabled(false);
                tvLike.setText(R.string.like);
                // An empty listener replaces any listener left over from when this recycled holder
                // showed a likeable user.
                tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            // The frog button is never disabled, and its label follows the user's isFroged flag.
            tvFrog.setText(user.isFroged ? R.string.unfrog : R.string.frog);
            tvFrog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFrogClickListener.onClick(v, position);
                }
            });
        }
    }
}
