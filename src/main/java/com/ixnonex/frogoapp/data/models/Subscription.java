/*
 * Holds a subscription parsed from JSON, with its bundle Package, chosen categories and
 * timestamps; the extra constructors instead build a local entry for a premium account or for a
 * single package.
 */
package com.ixnonex.frogoapp.data.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subscription {

    @Expose
    public long id;
    @Expose
    @SerializedName("bundle")
    public Package pac;
    @Expose
    public List<FrogCategory> categories;
    @Expose
    @SerializedName("expiration_at")
    public String expirationAt;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    public String premiumAccountPrice;
    public String premiumAccountValidTill;

    public Subscription() {
    }

    /**
     * Both convenience constructors set id to -1, while the no-argument one leaves it at 0 until
     * Gson fills it.
     */
    public Subscription(String premiumAccountPrice, String premiumAccountValidTill) {
        id = -1;
        this.premiumAccountPrice = premiumAccountPrice;
        this.premiumAccountValidTill = premiumAccountValidTill;
    }

    public Subscription(Package pac) {
        id = -1;
        this.pac = pac;
    }

    public String getCategoriesNames() {
        // Prefers the subscription's own categories and falls back to the package's; items are
        // joined by toString, which for FrogCategory is its name.
        return categories != null
                ? TextUtils.join(", ", categories)
                : pac.categories != null ? TextUtils.join(", ", pac.categories) : "";
    }

}
