/*
 * Callback with separate paths for an SDK error and a timestamped result.
 */
package com.alvotia.core;

public interface ResultListener3 {
    void onEvent(SdkException exception);
    void onResult(TimestampedPayload timestampedPayload);
}
