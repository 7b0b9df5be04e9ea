// Stand-in for Google Play in-app billing's Inventory: the purchases owned (billing stand-in).
package com.ixnonex.frogoapp.data.remote.billing.models;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no SKU details.
 */
public class Inventory {

    private final Map<String, Purchase> mPurchases;

    public Inventory(Map<String, Purchase> purchases) {
        mPurchases = new HashMap<>(purchases);
    }

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }
}
