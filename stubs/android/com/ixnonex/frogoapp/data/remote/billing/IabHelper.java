// Stand-in for Google Play in-app billing's IabHelper: there is no Play billing service here, so
// it answers unpaid. Setup succeeds, the inventory holds only purchases granted through
// grantPurchase (a test's call), and a purchase flow without a grant ends cancelled, not paid.
// Grants and owned purchases last as long as the running application.
package com.ixnonex.frogoapp.data.remote.billing;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ixnonex.frogoapp.data.remote.billing.models.IabResult;
import com.ixnonex.frogoapp.data.remote.billing.models.Inventory;
import com.ixnonex.frogoapp.data.remote.billing.models.Purchase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final Set<String> sGranted = new HashSet<>();
    private static final Map<String, Purchase> sOwned = new HashMap<>();
    private static Application sApp;

    private int mRequestCode = -1;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Test hook: the next purchase flow for this sku is paid. */
    public static synchronized void grantPurchase(String sku) {
        state();
        sGranted.add(sku);
    }

    private static synchronized Map<String, Purchase> state() {
        if (sApp != ActivityThread.currentApplication()) {
            sApp = ActivityThread.currentApplication();
            sGranted.clear();
            sOwned.clear();
        }
        return sOwned;
    }

    /**
     * The key is ignored here; the real helper verifies purchase signatures with it.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * Calls back synchronously, unlike the real helper, which queries on a background thread.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory;
        synchronized (IabHelper.class) {
            inventory = new Inventory(state());
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        mRequestCode = requestCode;
        Purchase purchase = null;
        synchronized (IabHelper.class) {
            Map<String, Purchase> owned = state();
            if (sGranted.remove(sku)) {
                purchase = new Purchase(itemType, sku, UUID.randomUUID().toString());
                owned.put(sku, purchase);
            }
        }
        if (purchase != null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean owned;
        synchronized (IabHelper.class) {
            owned = state().remove(purchase.getSku()) != null;
        }
        listener.onConsumeFinished(purchase, owned
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"));
    }

    /** The purchase flow answers at once; a result with its request code is the flow's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == mRequestCode;
    }

    /**
     * Only forgets the request code; the real helper also unbinds from the billing service.
     */
    public void dispose() {
        mRequestCode = -1;
    }
}
