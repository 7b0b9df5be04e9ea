/*
 * Lists an account's payment rows in one RecyclerView: an optional premium row, then one row per
 * available package, then the existing subscriptions. update rebuilds the list in that order.
 * getItemViewType picks a row type from each Subscription's fields, and onCreateViewHolder
 * inflates the matching layout and holder. Checkout and cancel-premium clicks are forwarded to
 * listeners set through the two setters; purchased rows have no click handling.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Package;
import com.ixnonex.frogoapp.data.models.Subscription;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.utils.DateUtils;

import java.util.List;

import javax.inject.Inject;

public class PaymentAdapter extends BaseAdapter<Subscription> {

    /**
     * Row types: premium rows have no package, available rows have a package and an id of -1, and
     * purchased rows have a package and any other id.
     */
    private static final int TYPE_PREMIUM = 1;
    private static final int TYPE_AVAILABLE = 2;
    private static final int TYPE_PURCHASED = 3;

    private OnItemClickListener onCheckoutListener;
    private OnItemClickListener onCancelPremiumSubscriptionListener;

    @Inject
    public PaymentAdapter() {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PREMIUM) {
            View view = inflater.inflate(R.layout.item_payment_premium, parent, false);
            holder = new PremiumHolder(view);
        } else if (viewType == TYPE_AVAILABLE) {
            View view = inflater.inflate(R.layout.item_payment_available, parent, false);
            holder = new AvailableHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_payment_purchased, parent, false);
            holder = new PurchasedHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Subscription item = getItem(position);
        // Examples: a row with pac null is TYPE_PREMIUM whatever its id; pac set with id -1 gives
        // TYPE_AVAILABLE; pac set with id 7 gives TYPE_PURCHASED.
        return item.pac != null ? item.id != -1 ? TYPE_PURCHASED : TYPE_AVAILABLE : TYPE_PREMIUM;
    }

    public void update(String premiumAccountPrice, String premiumAccountValidTill,
                       List<Package> packages, List<Subscription> subscriptions) {
        // Replaces the whole list and redraws every row. The premium row is added only when a
        // price is given, and a null packages or subscriptions list is simply skipped.
        list.clear();
        if (premiumAccountPrice != null) {
            // The premium row goes first, so when present it sits at position 0, above the
            // packages.
            list.add(new Subscription(premiumAccountPrice, premiumAccountValidTill));
        }
        if (packages != null) {
            for (Package pac : packages) {
                list.add(new Subscription(pac));
            }
        }
        if (subscriptions != null) {
            list.addAll(subscriptions);
        }
        notifyDataSetChanged();
    }

    public void setOnCheckoutListener(OnItemClickListener onCheckoutListener) {
        this.onCheckoutListener = onCheckoutListener;
    }

    public void setOnCancelPremiumSubscriptionListener(OnItemClickListener onCancelPremiumSubscriptionListener) {
        this.onCancelPremiumSubscriptionListener = onCancelPremiumSubscriptionListener;
    }

    protected class PurchasedHolder extends BaseViewHolder {

        @Bind(R.id.tvTitle) TextView tvTitle;
        @Bind(R.id.tvPrice) TextView tvPrice;
        @Bind(R.id.tvCategories) TextView tvCategories;
        @Bind(R.id.tvValidTillDate) TextView tvValidTillDate;

        private PurchasedHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            Context context = itemView.getContext();
            Subscription sub = getItem(position);
            // Assumes the row has a package, which getItemViewType ensures for this holder.
            int count = sub.pac.categoriesCount;
            tvTitle.setText(context.getString(R.string.current_categories_title, count));
            tvPrice.setText(IxnonexApp.getContext().getString(R.string.categories_price, count, sub.pac.price));
            tvCategories.setText(sub.getCategoriesNames());
            // Shows the expiry as day, short month name and four-digit year in local time,
            // converted from UTC.
            tvValidTillDate.setText(DateUtils.utcToLocal(sub.expirationAt, "d MMM yyyy"));
        }

        /**
         * Empty and without a super call, so purchased rows get no click handling at all.
         */
        @Override
        protected void setListeners(final int position, final OnItemClickListener onItemClickListener) {
        }
    }

    protected class AvailableHolder extends BaseViewHolder {

        @Bind(R.id.tvPrice) TextView tvPrice;
        @Bind(R.id.tvCategories) TextView tvCategories;
        @Bind(R.id.bCheckout) Button bCheckout;

        private AvailableHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            Subscription sub = getItem(position);
            tvPrice.setText(IxnonexApp.getContext().getString(
                    R.string.categories_price, sub.pac.categoriesCount, sub.pac.price));
            tvCategories.setText(sub.getCategoriesNames());
        }

        @Override
        protected void setListeners(final int position, final OnItemClickListener onItemClickListener) {
            // Keeps the base row click handling, then adds the checkout button, which reports this
            // row's position to onCheckoutListener; that listener must be set before the first
            // tap.
            super.setListeners(position, onItemClickListener);
            bCheckout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckoutListener.onClick(v, position);
                }
            });
        }
    }

    protected class PremiumHolder extends BaseViewHolder {

        @Bind(R.id.tvPremiumPrice) TextView tvPremiumPrice;
        @Bind(R.id.tvValidTillDate) TextView tvValidTillDate;
        @Bind(R.id.bCancelSubscription) Button bCancelSubscription;

        private PremiumHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            Subscription sub = getItem(position);
            String price = itemView.getContext().getString(R.string.premium_price,
                    sub.premiumAccountPrice);
            tvPremiumPrice.setText(price);
            tvValidTillDate.setText(DateUtils.utcToLocal(sub.premiumAccountValidTill, "d MMM yyyy"));
        }

        @Override
        protected void setListeners(final int position, final OnItemClickListener onItemClickListener) {
            // Unlike the available row, this skips the base click handling and wires only the
            // cancel button; onCancelPremiumSubscriptionListener must be set before a tap.
            bCancelSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelPremiumSubscriptionListener.onClick(v, position);
                }
            });
        }
    }
}
