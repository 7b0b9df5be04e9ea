/*
 * Base presenter that runs a Google Play billing purchase and then has the app server validate it.
 * The steps are setup, an inventory query, and then either launching a purchase or reusing one
 * already owned, followed by server validation. A package (any packageId other than -1) is also
 * consumed after the server accepts it, while a subscription ends after validation. Each failing
 * billing step gives handleError a retry listener that repeats that same step. Subclasses supply
 * the view and may override onPurchaseFinished, which runs both on success and on cancellation.
 */
package com.ixnonex.frogoapp.ui.iap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.remote.billing.IabHelper;
import com.ixnonex.frogoapp.data.remote.billing.models.IabResult;
import com.ixnonex.frogoapp.data.remote.billing.models.Inventory;
import com.ixnonex.frogoapp.data.remote.billing.models.Purchase;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.BaseView;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public abstract class IapPresenter<V extends BaseView> extends BasePresenter<V> {

    /**
     * Keys and the platform value used in the validation request bodies built below.
     */
    private static final String BUNDLE_ID = "bundle_id";
    private static final String CATEGORIES = "categories";
    private static final String TOKEN = "token";
    private static final String PLATFORM = "platform";
    private static final String GOOGLE = "Google";

    @Override
    public void detachView() {
        // Billing state is disposed after the base detach, each time the view detaches.
        super.detachView();
        dataManager.disposeIap();
    }

    protected void setupIabHelper(Activity activity, String sku) {
        // Passing packageId -1 and no categories sends the flow down the subscription path: type
        // subs and validateSubscriptionOnServer.
        setupIabHelper(activity, sku, -1L, null);
    }

    protected void setupIabHelper(final Activity activity, final String sku, final long packageId, final long[] categories) {
        getView().setProgress(true);
        dataManager.setupIab(activity, new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    queryInventory(activity, sku, packageId, categories);
                } else {
                    handleError(result, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setupIabHelper(activity, sku, packageId, categories);
                        }
                    });
                }
            }
        });
    }

    private void handleError(IabResult result, View.OnClickListener tryAgainListener) {
        // Connection is checked before cancellation, so a canceled result while offline shows the
        // connection error with retry. Cancellation goes through onPurchaseFinished, so subclass
        // overrides also run when the user backs out. Any other error shows a server error without
        // a retry listener.
        if (!Utils.hasConnection()) {
            getView().setProgress(false);
            getView().showConnectionError(tryAgainListener);
        } else if (result.isCanceled()) {
            onPurchaseFinished();
        } else {
            getView().setProgress(false);
            getView().showServerError();
        }
    }

    protected void onPurchaseFinished() {
        getView().setProgress(false);
    }

    private void queryInventory(final Activity activity, final String sku, final long packageId, final long[] categories) {
        getView().setProgress(true);
        dataManager.queryIapInventory(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                if (result.isSuccess()) {
                    // An existing purchase of this sku skips the purchase screen and goes straight
                    // to validation. A package is consumed only after the server accepts it, so a
                    // package whose earlier validation failed is still owned and gets validated
                    // again here.
                    Purchase purchase = inv.getPurchase(sku);
                    if (purchase == null) {
                        launchPurchase(activity, sku, packageId, categories);
                    } else {
                        validatePurchaseOnServer(packageId, categories, purchase);
                    }
                } else {
                    handleError(result, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            queryInventory(activity, sku, packageId, categories);
                        }
                    });
                }
            }
        });
    }

    private void launchPurchase(final Activity activity, final String sku, final long packageId, final long[] categories) {
        getView().setProgress(false);
        // Example: packageId 5 gives inapp, while the default -1 gives subs. 10006 is the request
        // code passed with the launch.
        String type = packageId != -1 ? "inapp" : "subs";
        dataManager.launchIapPurchase(activity, sku, type, 10006, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isSuccess()) {
                    validatePurchaseOnServer(packageId, categories, purchase);
                } else {
                    handleError(result, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchPurchase(activity, sku, packageId, categories);
                        }
                    });
                }
            }
        });
    }

    private void validatePurchaseOnServer(long packageId, long[] categories, Purchase purchase) {
        if (packageId != -1) {
            validatePackageOnServer(packageId, categories, purchase);
        } else {
            validateSubscriptionOnServer(purchase);
        }
    }

    private void validatePackageOnServer(long packageId, long[] categories, final Purchase purchase) {
        // The map needs Object values because it mixes a long, a long array and strings.
        Map<String, Object> params = new HashMap<>();
        params.put(BUNDLE_ID, packageId);
        params.put(CATEGORIES, categories);
        params.put(TOKEN, purchase.getToken());
        params.put(PLATFORM, GOOGLE);
        subscribe(true, dataManager.sendPurchase(params), new Action1<Object>() {
            @Override
            public void call(Object response) {
                // Consuming only after the server accepts the purchase leaves it in the inventory
                // if validation fails, so a later queryInventory can find it and retry.
                consumePackage(purchase);
            }
        });
    }

    private void consumePackage(final Purchase consumingPurchase) {
        getView().setProgress(true);
        dataManager.consumeIapPurchase(consumingPurchase, new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (result.isSuccess()) {
                    onPurchaseFinished();
                } else {
                    handleError(result, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            consumePackage(consumingPurchase);
                        }
                    });
                }
            }
        });
    }

    /**
     * A subscription is never consumed; the flow ends as soon as the server answers with a User.
     */
    private void validateSubscriptionOnServer(Purchase purchase) {
        Map<String, String> params = new HashMap<>();
        params.put(TOKEN, purchase.getToken());
        params.put(PLATFORM, GOOGLE);
        subscribe(true, dataManager.sendSubscription(params), new Action1<User>() {
            @Override
            public void call(User response) {
                onPurchaseFinished();
            }
        });
    }

    /**
     * Passes the activity-result arguments to the data manager and returns its boolean unchanged.
     */
    public boolean handleIapResult(int requestCode, int resultCode, Intent data) {
        return dataManager.handleIapResult(requestCode, resultCode, data);
    }
}
