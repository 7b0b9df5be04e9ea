/*
 * Names the three supported social networks: Facebook, Twitter and Google.
 */
package com.ixnonex.frogoapp.data.remote.social;

public enum Social {
    FACEBOOK,
    TWITTER,
    GOOGLE
}
