/*
 * Holds server-sent app settings such as limits, timeouts, premium cost and store SKU, and
 * converts them to and from JSON with a plain Gson; PrefsManager stores them in that form.
 */
package com.ixnonex.frogoapp.data.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    @Expose
    @SerializedName("app_version")
    public String appVersion;
    @Expose
    @SerializedName("sign_up_input_length")
    public int signUpInputLength;
    @Expose
    @SerializedName("min_match_to_like")
    public int minMatchToLike;
    @Expose
    @SerializedName("category_count_to_top_match")
    public int matchCategotiesCountToShow;
    @Expose
    @SerializedName("max_avatar_image_size_in_kilobytes")
    public int maxImageSizeInKB;
    @Expose
    @SerializedName("user_inactivity_timeout_minutes")
    public int userInactivityTimeoutMinutes;
    @Expose
    @SerializedName("reconnect_after_system_busy")
    public int reconnectDelay;
    @Expose
    @SerializedName("premium_cost")
    public String premiumCost;
    @Expose
    @SerializedName("premium_android_sku")
    public String premiumSku;

    public static String toJson(Settings settings) {
        // A plain Gson ignores @Expose but still applies SerializedName, so the stored JSON uses
        // the same keys as the server reply.
        return new Gson().toJson(settings);
    }

    public static Settings fromJson(String json) {
        return new Gson().fromJson(json, Settings.class);
    }

}
