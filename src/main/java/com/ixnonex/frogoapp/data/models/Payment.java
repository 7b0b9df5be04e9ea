/*
 * Groups the replies a payment view draws on, packages, subscriptions and categories, with the
 * premium account's price and expiry text. The list getters return each reply's result as is,
 * which may be null.
 */
package com.ixnonex.frogoapp.data.models;

import java.util.List;

public class Payment {

    private BaseResponse<List<Package>> packages;
    private BaseResponse<List<Subscription>> subscriptions;
    private BaseResponse<List<Category>> categories;
    private String premiumAccountPrice;
    private String premiumAccountValidTill;

    /**
     * Stores the arguments unchanged; none is checked for null.
     */
    public Payment(BaseResponse<List<Package>> packages, BaseResponse<List<Subscription>> subscriptions, BaseResponse<List<Category>> categories, String premiumAccountPrice, String premiumAccountValidTill) {
        this.packages = packages;
        this.subscriptions = subscriptions;
        this.categories = categories;
        this.premiumAccountPrice = premiumAccountPrice;
        this.premiumAccountValidTill = premiumAccountValidTill;
    }

    public List<Package> getPackagesList() {
        return packages.result;
    }

    public List<Subscription> getSubscriptionsList() {
        return subscriptions.result;
    }

    public List<Category> getCategoriesList() {
        return categories.result;
    }

    public String getPremiumAccountPrice() {
        return premiumAccountPrice;
    }

    public String getPremiumAccountValidTill() {
        return premiumAccountValidTill;
    }

    public boolean isPremiumUser() {
        // A non-null price is the only test; an empty string still counts as premium.
        return premiumAccountPrice != null;
    }

}
