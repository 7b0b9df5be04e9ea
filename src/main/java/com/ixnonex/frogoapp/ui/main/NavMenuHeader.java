/*
 * Builds the header of the navigation menu from its own layout and binds the child views. It sends
 * any click on the header root to the edit profile listener passed in. update fills the photo, the
 * display name and the description from a User.
 */
package com.ixnonex.frogoapp.ui.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.utils.Utils;

public class NavMenuHeader extends RelativeLayout {
    @Bind(R.id.root) View root;
    @Bind(R.id.ivPhoto) ImageView ivPhoto;
    @Bind(R.id.ivEditProfile) ImageView ivEditProfile;
    @Bind(R.id.tvUsername) TextView tvUsername;
    @Bind(R.id.tvDescription) TextView tvDescription;

    public NavMenuHeader(Context context, OnClickListener onEditProfileListener) {
        super(context);
        // The layout is inflated into this view before binding, so ButterKnife can find the ids.
        inflate(getContext(), R.layout.header_nav_menu, this);
        ButterKnife.bind(this);
        root.setOnClickListener(onEditProfileListener);
    }

    public void update(User user) {
        Utils.loadImage(user.thumbnail, ivPhoto);
        // The nickname is shown when it is set, and the plain name otherwise.
        tvUsername.setText(user.nickname != null ? user.nickname : user.name);
        tvDescription.setText(user.getAgeAndLocation());
    }
}
