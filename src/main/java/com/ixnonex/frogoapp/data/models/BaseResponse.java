package com.ixnonex.frogoapp.data.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Common API envelope; status selects the outcome and result holds the payload only on success.
 */
public class BaseResponse<T> {

    @Expose
    public int status;
    @Expose
    public String token;
    @Expose
    public List<String> message;
    @Expose
    public T result;

    /**
     * Status codes: 1 success, 0 client error, 2 expired token, 3 invalid token, 5 deleted, 6
     * blacklisted, 7 busy, 8 suspended.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public boolean isClientError() {
        return status == 0;
    }

    public boolean isTokenExpired() {
        return status == 2;
    }

    public boolean isTokenInvalid() {
        return status == 3;
    }

    public boolean isUserDeleted() {
        return status == 5;
    }

    public boolean isBlacklisted() {
        return status == 6;
    }

    public boolean isUserSuspended() {
        return status == 8;
    }

    public boolean isBusy() {
        return status == 7;
    }

    public String getErrorMessage() {
        // Joins all messages, e.g. ["a","b"] gives "a, b"; empty or null gives "".
        return message != null && !message.isEmpty() ? TextUtils.join(", ", message) : "";
    }

}
