/*
 * Base for screens that can frog a user. It opens the category screen with itself as target, and
 * on an OK result with request code RC_FROG it passes the returned user to updateFroged.
 */
package com.ixnonex.frogoapp.ui.frog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;

public abstract class FrogFragment extends PresenterFragment implements FrogView {

    @Override
    public void showFrogCategories(User user) {
        Fragment fragment = FrogCategoriesFragment.getInstance(user);
        // Request code RC_FROG must match the check in onActivityResult below.
        fragment.setTargetFragment(this, Constants.RC_FROG);
        ((MainActivity)getActivity()).showFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RC_FROG) {
            // The "user" extra is put there by FrogCategoriesFragment.showFroged.
            User user = data.getParcelableExtra("user");
            updateFroged(user);
        }
    }
}
