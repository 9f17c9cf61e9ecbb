package com.didi.foundation.sdk.storage;

/**
 * Receives the storage code's log lines.
 */
public abstract class StorageCallback {

    public abstract void log(String tag, String message);

    public void d(String tag, String message) {
        log(tag, message);
    }
}
