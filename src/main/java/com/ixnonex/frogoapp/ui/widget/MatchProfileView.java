/*
 * Shows one matched user's name, age with location, and match percentage, with an icon and text
 * color chosen by how high the match is. Construction inflates the layout into this view and binds
 * the child fields, so update can be called any time after that. update returns the chosen color
 * so a caller can apply it elsewhere.
 */
package com.ixnonex.frogoapp.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;

public class MatchProfileView extends RelativeLayout {
    @Bind(R.id.ivPercent) ImageView ivPercent;
    @Bind(R.id.tvPercent) TextView tvPercent;
    @Bind(R.id.tvUsername) TextView tvUsername;
    @Bind(R.id.tvDescription) TextView tvDescription;

    public MatchProfileView(Context context) {
        super(context);
        init(context);
    }

    public MatchProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_match_profile, this);
        // Binding must follow inflation, because the fields are found among the children the
        // inflate call has just attached.
        ButterKnife.bind(this);
    }

    public int update(User user) {
        Resources res = getContext().getResources();

        // The nickname is preferred, and the name is shown only when the nickname is null.
        tvUsername.setText(user.nickname != null ? user.nickname : user.name);
        tvDescription.setText(user.getAgeAndLocation());
        tvPercent.setText(res.getString(R.string.x_percent, user.getMatch()));
        int color;
        // Both thresholds are inclusive. A match equal to the low limit still gets the first icon
        // and red, one equal to the middle limit gets orange, and anything above it gets the crown
        // and green.
        if (user.getMatch() <= Constants.MATCH_PERCENT_LOW) {
            ivPercent.setBackgroundResource(R.drawable.frog_icon1);
            color = res.getColor(R.color.red);
        }
        else if (user.getMatch() <= Constants.MATCH_PERCENT_MIDDLE) {
            ivPercent.setBackgroundResource(R.drawable.frog_icon2);
            color = res.getColor(R.color.orange);
        }
        else {
            ivPercent.setBackgroundResource(R.drawable.crown);
            color = res.getColor(R.color.green);
        }

        tvPercent.setTextColor(color);

        return color;
    }
}
