/*
 * Callbacks FrogPresenter uses to report a changed frog state or to ask the view for a frog
 * category.
 */
package com.ixnonex.frogoapp.ui.frog;

import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface FrogView extends BaseView {
    void updateFroged(User user);
    void showFrogCategories(User user);
}
