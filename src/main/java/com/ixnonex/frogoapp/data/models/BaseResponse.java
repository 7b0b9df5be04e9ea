/*
 * Generic wrapper for a server reply: a numeric status, an optional token, a list of message
 * strings and a typed result. Each is… method compares status with one code from Constants, so
 * callers can branch on the reply without reading status directly.
 */
package com.ixnonex.frogoapp.data.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.ixnonex.frogoapp.Constants;

import java.util.List;

public class BaseResponse<T> {

    @Expose
    public int status;
    @Expose
    public String token;
    @Expose
    public List<String> message;
    @Expose
    public T result;

    public boolean isSuccess() {
        return status == Constants.STATUS_SUCCESS;
    }

    public boolean isClientError() {
        return status == Constants.STATUS_ERROR;
    }

    public boolean isTokenExpired() {
        return status == Constants.STATUS_EXPIRED;
    }

    public boolean isTokenInvalid() {
        return status == Constants.STATUS_INVALID;
    }

    public boolean isUserDeleted() {
        return status == Constants.STATUS_DELETED;
    }

    public boolean isBlacklisted() {
        return status == Constants.STATUS_BLACKLISTED;
    }

    public boolean isUserSuspended() {
        return status == Constants.STATUS_USER_SUSPENDED;
    }

    public boolean isBusy() {
        return status == Constants.STATUS_BUSY;
    }

    public String getErrorMessage() {
        // Joins all messages with a comma and a space, e.g. ["a", "b"] gives "a, b"; a null or
        // empty list gives an empty string.
        return message != null && !message.isEmpty() ? TextUtils.join(", ", message) : "";
    }

}
