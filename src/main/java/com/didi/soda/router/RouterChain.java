package com.didi.soda.router;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The outcome of one route: handed to the interceptors, the handler, the route listener and the
 * caller's callback.
 */
public class RouterChain {

    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_NO_HANDLER = 503;

    public final Request request;
    public boolean success;
    public boolean intercepted;
    public int errorCode;
    public String errorMessage;
    public Bundle responseBundle;

    public RouterChain(@NonNull Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public String getUrl() {
        return request.getUrl();
    }

    @Nullable
    public Class getTarget() {
        return request.getTarget();
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isIntercepted() {
        return intercepted;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public Bundle getResponseBundle() {
        return responseBundle;
    }

    public void setResponseBundle(@Nullable Bundle responseBundle) {
        this.responseBundle = responseBundle;
    }

    public void fail(int code, String message) {
        success = false;
        errorCode = code;
        errorMessage = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "RouterChain{success=" + success + ", intercepted=" + intercepted + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + "}";
    }
}
