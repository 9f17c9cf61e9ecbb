package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * Keeps one timestamp in a named storage bucket. Renaming DATABASE_NAME or the key loses any
 * stored value.
 */
public class AttestationTimestampStore {
    @VisibleForTesting
    public static final String DATABASE_NAME = "com.alvotia.core.appattestation.AppAttestationDb";
    private static final String LAST_TIMESTAMP_KEY = "last_attestation_timestamp";

    public AttestationTimestampStore(Context context) {
        AppContextHolder.init(context);
    }

    /**
     * Retries the identical call once after IllegalArgumentException. A second failure propagates.
     */
    private LocalStorage.PrefsBucket getDatabase() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DATABASE_NAME);
        } catch (IllegalArgumentException e) {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DATABASE_NAME);
        }
    }

    @Nullable
    public Long getLastAttestationTimestamp() {
        try {
            return getDatabase().contains(LAST_TIMESTAMP_KEY)
                    ? getDatabase().getLong(LAST_TIMESTAMP_KEY)
                    : null;
        } catch (IllegalArgumentException ignored) {
            getDatabase().remove(LAST_TIMESTAMP_KEY).commit();
            return null;
        }
    }

    public void clearLastAttestationTimestamp() {
        getDatabase().remove(LAST_TIMESTAMP_KEY).commit();
    }

    /**
     * Null is ignored rather than clearing the value. Use clearLastAttestationTimestamp to remove
     * it.
     */
    public void setLastAttestationTimestamp(Long timestamp) {
        if (timestamp != null) getDatabase()
                .putLong(LAST_TIMESTAMP_KEY, timestamp)
                .commit();
    }
}
