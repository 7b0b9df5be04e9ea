/*
 * Callbacks MatchesPresenter uses to drive the matches screen; in showMatches, the reload flag
 * chooses between replacing and appending the list.
 */
package com.ixnonex.frogoapp.ui.matches;

import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.frog.FrogView;

import java.util.List;

public interface MatchesView extends FrogView {
    void setMinMatchToLike(int minMatchToLike);
    void showPremiumAccount(boolean isPremium);
    void showMatches(List<User> users, boolean reload);
    void updateMatches();
}
