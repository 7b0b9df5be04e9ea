// Stand-in for Google Play in-app billing's Purchase (billing stand-in, see IabHelper).
package com.ixnonex.frogoapp.data.remote.billing.models;

public class Purchase {

    private final String mItemType;
    private final String mSku;
    private final String mToken;

    /**
     * Built without purchase JSON or signature.
     */
    public Purchase(String itemType, String sku, String token) {
        mItemType = itemType;
        mSku = sku;
        mToken = token;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }
}
