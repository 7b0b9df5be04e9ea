/*
 * Gson maps the JSON key "has_like" onto the boolean field liked.
 */
package com.ixnonex.frogoapp.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikedWithUser {

    @Expose
    @SerializedName("has_like")
    public boolean liked;

}
