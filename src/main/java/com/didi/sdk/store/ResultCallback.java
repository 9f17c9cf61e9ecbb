package com.didi.sdk.store;

/**
 * Receives either a result of type T or an integer error code.
 */
public interface ResultCallback<T> {
    /**
     * invoked when success
     */
    void onSuccess(T result);

    /**
     * invoked when failure
     */
    void onFail(int errorCode);
}
