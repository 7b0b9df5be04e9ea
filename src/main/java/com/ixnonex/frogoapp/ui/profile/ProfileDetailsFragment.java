/*
 * Shows another user's match profile. initView passes the user id from the arguments to the
 * presenter, which loads the data and calls back showProfile to fill the photo, match bar,
 * categories and buttons. The chat button opens a chat screen whose result comes back through
 * onActivityResult and is passed on to this fragment's own target. Leaving the screen sends the
 * presenter's current user to that target too.
 */
package com.ixnonex.frogoapp.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.models.UserSuspendedEvent;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.chat.ChatFragment;
import com.ixnonex.frogoapp.ui.frog.FrogFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;
import com.ixnonex.frogoapp.ui.widget.CategoriesView;
import com.ixnonex.frogoapp.ui.widget.MatchProfileView;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Layout(id = R.layout.fragment_profile_details)
public class ProfileDetailsFragment extends FrogFragment implements ProfileDetailsView {

    @Inject
    ProfileDetailsPresenter presenter;

    @Bind(R.id.progress)
    View progress;

    @Bind(R.id.profileDetailsContent)
    View profileDetailsContent;

    @Bind(R.id.ivPhoto)
    ImageView ivPhoto;

    @Bind(R.id.prPercent)
    ProgressBar prPercent;

    @Bind(R.id.matchProfileView)
    MatchProfileView matchProfileView;

    @Bind(R.id.categoriesView)
    CategoriesView categoriesView;

    @Bind(R.id.bChat)
    Button bChat;

    @Bind(R.id.bFrog)
    Button bFrog;

    /**
     * Last busy-error dialog; showBusyError dismisses it if it is still showing before making a
     * new one.
     */
    Dialog dialog = null;

    @Override
    public void showBusyError(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = Utils.showBusyError(getActivity(), message);
        dialog.show();
    }

    /**
     * The arguments carry the toolbar title, a transparent-toolbar flag and the user id read back
     * in initView. The caller must also set a target fragment, since back navigation and chat
     * results are delivered to it.
     */
    public static Fragment getInstance(Context context, long userId) {
        Fragment fragment = new ProfileDetailsFragment();
        Bundle args = new Bundle();
        args.putString("toolbar.title", context.getString(R.string.profile));
        args.putBoolean("toolbar.transparent", true);
        args.putLong("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Bundle.getLong returns 0 when the key is missing, so an instance built without
        // getInstance would request user 0.
        long userId = getArguments().getLong("user_id");

        presenter.loadProfile(userId);
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProfile(final User user) {
        profileDetailsContent.setVisibility(View.VISIBLE);
        Utils.loadImage(user.photo, ivPhoto, true);
        // The match value sets the bar position; the color that MatchProfileView picks for this
        // user then replaces the bar's drawable.
        prPercent.setProgress(user.getMatch());
        int color = matchProfileView.update(user);
        setProgressColor(color);

        categoriesView.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showFragment(PaymentFragment.getInstance(getContext()));
            }
        });

        // The number of categories listed is limited by the value from the cached settings; the
        // add button opens the payment screen.
        int categoriesCount = presenter.getCategoriesToShow();
        categoriesView.addAll(user.getCategories(categoriesCount));

        initButtons(user);
    }

    /**
     * Builds a two-layer bar: a gray background and a ClipDrawable of the given color revealed
     * from the left. The ids tell ProgressBar which layer to clip by progress; for example, with a
     * max of 100 and progress 40 the level is 4000 of 10000, and the left 40% shows the color.
     */
    private void setProgressColor(int color) {
        Resources res = getResources();
        Drawable d1 = new ColorDrawable(res.getColor(R.color.gray_6));
        Drawable d2 = new ClipDrawable(new ColorDrawable(color), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {d1, d2});

        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        prPercent.setProgressDrawable(layerDrawable);
    }

    private void initButtons(final User user) {
        // Chat is enabled only when the liked-with-user check returned true; a disabled button
        // gets no listener.
        bChat.setEnabled(user.isChatEnabled);
        if (user.isChatEnabled) {
            bChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = ChatFragment.getInstance(user);
                    // Request code RC_CHAT_LIST routes the chat screen's result back through
                    // onActivityResult below.
                    fragment.setTargetFragment(ProfileDetailsFragment.this, Constants.RC_CHAT_LIST);
                    ((MainActivity) getActivity()).showFragment(fragment);
                }
            });
        }
        // The label is set here from the loaded state; updateFroged is also the FrogView callback
        // through which the presenter can refresh it after frogUser.
        updateFroged(user);
        bFrog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.frogUser(user);
            }
        });
    }

    @Override
    public void updateFroged(User user) {
        bFrog.setText(user.isFroged ? R.string.unfrog : R.string.frog);
    }

    @Override
    public void onBackPressed() {
        // Returns the presenter's current user to the fragment that opened this one, with its
        // request code and RESULT_OK; if loading has not finished, the extra is null.
        Intent data = new Intent();
        data.putExtra("user", presenter.getUser());
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chat result is forwarded, unchanged, to this fragment's own target
        // under its request code, so the opener sees the chat outcome.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RC_CHAT_LIST) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    @Override
    public void showSuspendedError(String message) {
        // Confirming the dialog first navigates back and then posts UserSuspendedEvent on the
        // default EventBus for any subscribers.
        Utils.showSuspendedDialog(getActivity(), getResources().getString(R.string.user_suspended), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                EventBus.getDefault().post(new UserSuspendedEvent());
            }
        });
    }

}
