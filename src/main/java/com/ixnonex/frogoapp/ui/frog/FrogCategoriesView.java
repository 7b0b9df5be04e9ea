/*
 * Screen callbacks for FrogCategoriesPresenter: show the loaded categories (possibly null), or
 * report that the frog request succeeded for the given user.
 */
package com.ixnonex.frogoapp.ui.frog;

import com.ixnonex.frogoapp.data.models.FrogCategory;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseView;

import java.util.List;

public interface FrogCategoriesView extends BaseView {

    void showFrogCategories(List<FrogCategory> frogCategories);

    void showFroged(User user);

}
