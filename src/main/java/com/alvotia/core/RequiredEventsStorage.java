/*
 * Persists one flag, stored as a boolean in a LocalStorage bucket, that records whether the
 * device-state event was sent; the Toggle get and set methods read and write it.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

public class RequiredEventsStorage implements Toggle {

    public static final String REQUIRED_EVENTS_DB_CLASS = "com.alvotia.core.requirements.RequiredEventsDb";
    private static final String DEVICE_STATE_SENT_KEY = "device_state_event_sent_successfully";

    public RequiredEventsStorage(Context context) {
        AppContextHolder.init(context);
    }

    /**
     * Retries getBucket once on IllegalArgumentException; a second failure propagates. The bucket
     * is looked up again on every call.
     */
    public LocalStorage.PrefsBucket getDb() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(REQUIRED_EVENTS_DB_CLASS);
        } catch (IllegalArgumentException e) {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(REQUIRED_EVENTS_DB_CLASS);
        }
    }

    @Override
    public Boolean get() {
        Boolean sent = null;
        try {
            if (getDb().contains(DEVICE_STATE_SENT_KEY)) {
                sent = getDb().getBoolean(DEVICE_STATE_SENT_KEY);
            }
        } catch (IllegalArgumentException ignored) {
            getDb().remove(DEVICE_STATE_SENT_KEY).commit();
        }
        return sent;
    }

    @Override
    public void set(boolean sent) {
        getDb().putBoolean(DEVICE_STATE_SENT_KEY, sent).commit();
    }

    @VisibleForTesting
    public void clearSent() {
        getDb().remove(DEVICE_STATE_SENT_KEY).commit();
    }
}
