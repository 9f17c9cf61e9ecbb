/*
 * Callback contract pairing a no-argument completion signal with a result delivered as an
 * SdkException.
 */
package com.alvotia.core;

public interface Callback5 {
    void onComplete();

    void onResult(SdkException sdkException);
}
