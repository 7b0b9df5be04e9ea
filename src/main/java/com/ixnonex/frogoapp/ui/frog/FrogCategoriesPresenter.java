/*
 * Loads the categories shown for a user and sends the frog request. loadFrogCategories fetches the
 * user's frog categories and the full category list together with zip and names the frog
 * categories from that list. frogUser posts the target user's id with the chosen category ids and,
 * on success, marks the user as frogged for the view.
 */
package com.ixnonex.frogoapp.ui.frog;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.data.models.FrogCategory;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class FrogCategoriesPresenter extends BasePresenter<FrogCategoriesView> {

    private static final String FROG_ID = "frog_id";
    private static final String CATEGORIES = "categories";

    @Inject
    public FrogCategoriesPresenter(){}

    public void loadFrogCategories(final long userId){
        subscribeZip(true, Observable.zip(
                        dataManager.getFrogCategories(userId),
                        dataManager.getCategories(),
                        new Func2<BaseResponse<List<FrogCategory>>, BaseResponse<List<Category>>, List<FrogCategory>>() {
                            @Override
                            public List<FrogCategory> call(BaseResponse<List<FrogCategory>> frogCategoriesResponse,
                                                       BaseResponse<List<Category>> categoriesResponse) {
                                checkResponse(frogCategoriesResponse);
                                checkResponse(categoriesResponse);
                                // A null frog result is passed on as null, which the fragment
                                // treats like an empty list.
                                return frogCategoriesResponse.result==null?null:
                                        FrogCategory.initCategoriesNames(frogCategoriesResponse.result, categoriesResponse.result);
                            }
                        }),
                new Action1<List<FrogCategory>>() {
                    @Override
                    public void call(List<FrogCategory> frogCategories) {
                        getView().showFrogCategories(frogCategories);
                    }
                });
    }

    public void frogUser(final User user, List<FrogCategory> selectedCategories){
        // An empty selection only shows an error; no request is sent.
        if (selectedCategories.isEmpty()) {
            getView().showError(IxnonexApp.getContext().getString(R.string.error_empty_categories));
        } else {
            // Builds {"frog_id": user id, "categories": [ids]}. For example, user 42 with
            // categories 3 and 8 gives {"frog_id":42,"categories":[3,8]}.
            JsonArray categoriesArray = new JsonArray();
            for (FrogCategory category:
                    selectedCategories) {
                categoriesArray.add(category.id);
            }
            JsonObject data = new JsonObject();
            data.addProperty(FROG_ID, user.id);
            data.add(CATEGORIES, categoriesArray);
            subscribe(true, dataManager.frogUser(data), new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Changes the passed user object itself, so showFroged hands the view a user
                    // with isFroged set.
                    user.isFroged = true;
                    getView().showFroged(user);
                }
            });
        }
    }

}
