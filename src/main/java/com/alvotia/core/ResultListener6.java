/*
 * Receives either a success value of type G or an SdkException.
 */
package com.alvotia.core;

public interface ResultListener6<G> {
    void onSuccess(G value);
    void onError(SdkException exception);
}
