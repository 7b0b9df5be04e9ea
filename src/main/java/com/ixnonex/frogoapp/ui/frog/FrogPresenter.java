/*
 * Toggles a user's frog state for any view that implements FrogView. A frogged user is unfrogged
 * through dataManager; any other user gets the frog category picker from the view.
 */
package com.ixnonex.frogoapp.ui.frog;

import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import rx.functions.Action1;

public abstract class FrogPresenter<F extends FrogView> extends BasePresenter<F> {

    public void frogUser(final User user) {
        if (user.isFroged) {
            unfrogUser(user);
        } else {
            getView().showFrogCategories(user);
        }
    }

    private void unfrogUser(final User user) {
        // The flag is cleared, and the view told, only inside the callback passed to subscribe.
        // The user object and the view therefore change only when that callback runs, not when the
        // request is sent.
        subscribe(false, dataManager.unfrogUser(user.id), new Action1<Object>() {
            @Override
            public void call(Object o) {
                user.isFroged = false;
                getView().updateFroged(user);
            }
        });
    }
}
