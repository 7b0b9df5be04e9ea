/*
 * Loads packages, subscriptions, premium categories and settings together and merges them into one
 * Payment for the view. It also starts in-app purchases of packages. loadPayment zips the four
 * requests and hands the merged result to showPayment. checkoutPackage checks the package's
 * category requirement before handing off to setupIabHelper from IapPresenter. When a purchase
 * finishes, onPurchaseFinished reloads everything so the view reflects the new state.
 */
package com.ixnonex.frogoapp.ui.payment;

import android.app.Activity;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.data.models.FrogCategory;
import com.ixnonex.frogoapp.data.models.Payment;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.Subscription;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.iap.IapPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class PaymentPresenter extends IapPresenter<PaymentView> {
    @Inject
    public PaymentPresenter() {
    }

    public void loadPayment() {
        // zip emits only after all four responses arrive. An error from any one of them, or thrown
        // inside call, fails the whole load.
        Observable<Payment> call = Observable.zip(
                dataManager.getPackages(),
                dataManager.getSubscriptions(),
                dataManager.getPremiumCategories(),
                dataManager.getSettings(),
                new Func4<BaseResponse<List<com.ixnonex.frogoapp.data.models.Package>>, BaseResponse<List<Subscription>>, BaseResponse<List<Category>>, BaseResponse<Settings>, Payment>() {

                    @Override
                    public Payment call(BaseResponse<List<com.ixnonex.frogoapp.data.models.Package>> packageResponse,
                                        BaseResponse<List<Subscription>> subscriptionResponse,
                                        BaseResponse<List<Category>> categoryResponse,
                                        BaseResponse<Settings> settingsResponse) {
                        checkResponse(packageResponse);
                        checkResponse(subscriptionResponse);
                        checkResponse(categoryResponse);
                        checkResponse(settingsResponse);
                        // Packages and categories are required, so a null result in either aborts
                        // the load. Missing subscriptions are treated as an empty list, which lets
                        // the loop below run safely.
                        if (packageResponse.result == null || categoryResponse.result == null) {
                            throw new NullPointerException();
                        }
                        if (subscriptionResponse.result == null) {
                            subscriptionResponse.result = new ArrayList<>();
                        }

                        // Fills in each subscription's category names from the loaded premium
                        // categories.
                        for (Subscription sub : subscriptionResponse.result) {
                            FrogCategory.initCategoriesNames(sub.categories, categoryResponse.result);
                        }


                        // Price and valid-till stay null unless the stored user is premium. For
                        // premium users, the price comes from settings and the date from the user.
                        String premiumPrice = null;
                        String premiumValidTill = null;
                        User user = dataManager.getUser();
                        if (user.isPremium()) {
                            premiumPrice = settingsResponse.result.premiumCost;
                            premiumValidTill = user.premiumTo;
                        }
                        return new Payment(packageResponse, subscriptionResponse, categoryResponse, premiumPrice, premiumValidTill);
                    }
                });

        // On success, the merged Payment goes straight to the view.
        subscribeZip(
                true,
                call,
                new Action1<Payment>() {
                    @Override
                    public void call(Payment payment) {
                        getView().showPayment(payment);
                    }
                });
    }

    /**
     * If the package doesn't contain its needed number of categories, the view shows an error
     * built from pac.categoriesCount. Otherwise the content is hidden and billing starts with the
     * package's SKU, id and category ids.
     */
    public void checkoutPackage(Activity activity, com.ixnonex.frogoapp.data.models.Package pac) {
        if (pac.containsNeedCategoriesCount()) {
            getView().hideContent();
            setupIabHelper(activity, pac.androidSku, pac.id, pac.getCategoriesIds());
        } else {
            getView().showError(activity.getString(R.string.error_few_categories, pac.categoriesCount));
        }
    }

    /**
     * Reloads after a purchase so the account type and the list show the new state.
     */
    @Override
    protected void onPurchaseFinished() {
        loadPayment();
    }
}
