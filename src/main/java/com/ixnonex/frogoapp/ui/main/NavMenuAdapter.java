/*
 * Feeds every NavMenu constant, in declaration order, to a list view. Each row shows the title and
 * icon from the constant. The CHAT row also shows an unread count badge, and that count is changed
 * through updateUnreadMessagesCount.
 */
package com.ixnonex.frogoapp.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonex.frogoapp.R;

public class NavMenuAdapter extends ArrayAdapter<NavMenu> {
    private int unreadMessagesCount = 0;

    public NavMenuAdapter(Context context){
        // Passing -1 as the layout resource works only because getView below inflates its own item
        // layout.
        super(context, -1, NavMenu.values());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view in it must be reset on each call.
        View view = convertView;
        if (view ==  null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_nav_menu, parent, false);
        }
        NavMenu menuItem = getItem(position);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(menuItem.titleId);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        ivIcon.setImageResource(menuItem.iconId);

        TextView tvMessagesCount = (TextView) view.findViewById(R.id.tvMessagesCount);
        // The badge shows only on the CHAT row and only for a count above zero. For example, with
        // a count of 3 the CHAT row shows "3" and every other row hides it.
        if (menuItem.equals(NavMenu.CHAT) && unreadMessagesCount > 0){
            tvMessagesCount.setVisibility(View.VISIBLE);
            tvMessagesCount.setText(String.valueOf(unreadMessagesCount));
        } else tvMessagesCount.setVisibility(View.GONE);

        return view;
    }

    /**
     * A count of 0 or below hides the badge. notifyDataSetChanged redraws the rows so the new
     * count appears.
     */
    public void updateUnreadMessagesCount(int messagesCount){
        unreadMessagesCount = messagesCount;
        notifyDataSetChanged();
    }
}
