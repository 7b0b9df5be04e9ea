// Stand-in for Google Play in-app billing's IabResult (billing stand-in, see IabHelper).
package com.ixnonex.frogoapp.data.remote.billing.models;

import com.ixnonex.frogoapp.data.remote.billing.IabHelper;

public class IabResult {

    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // Kept as given; the real one appends the response description.
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isCanceled() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED;
    }
}
