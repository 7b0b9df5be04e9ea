/*
 * Holds premium and subscription cost values as floats, filled by Gson.
 */
package com.ixnonex.frogoapp.data.models;

import com.google.gson.annotations.Expose;

public class Config {

    @Expose
    public float premium_cost;

    @Expose
    public float subscription_cost;

}
