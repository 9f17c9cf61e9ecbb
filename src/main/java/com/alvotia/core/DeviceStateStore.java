/*
 * Persists device-state data in one named preferences bucket: three long timestamps, plus two
 * events stored as JSON strings. Each accessor fetches the bucket anew through getDatabase, and
 * each write commits at once. Events pass through DeviceStateEventJson in both directions. A
 * stored event that fails to parse, or a new one that fails to serialize, has its key removed, so
 * later reads return null instead of failing again. The constructor must run first so
 * AppContextHolder has a context before getDatabase reads it.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

public class DeviceStateStore {
    private static final String LEGACY_TRIGGER_TIMESTAMP_KEY = "last_legacy_registration_trigger_reason_sent_timestamp";
    private static final String LAST_SENT_EVENT_KEY = "last_sent_device_state_event";
    private static final String CURRENT_EVENT_KEY = "current_device_state_event";
    private static final String LAST_APP_OPEN_KEY = "last_app_open_timestamp";
    @VisibleForTesting
    public static final String DATABASE_NAME = "com.alvotia.core.devicestate.DeviceStateDb";
    private static final String LAST_SENT_TIMESTAMP_KEY = "last_sent_device_state_event_timestamp";
    private static final String TAG = LogTags.tagFor(DeviceStateStore.class);
    private final ErrorLogger logger;

    /**
     * Only registers the context with AppContextHolder for getDatabase to read later; storage is
     * not touched here.
     */
    public DeviceStateStore(final Context context, final ErrorLogger logger) {
        AppContextHolder.init(context);
        this.logger = logger;
    }

    /**
     * On IllegalArgumentException the error is logged as a warning and the same lookup is repeated
     * once; if that second call also throws, the exception reaches the caller.
     */
    private LocalStorage.PrefsBucket getDatabase() {
        LocalStorage.PrefsBucket handle = null;
        try {
            handle = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DATABASE_NAME);
        } catch (IllegalArgumentException e) {
            logger.logDetailed(TAG, e, Severity.WARNING, false);
            handle = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DATABASE_NAME);
        }
        return handle;
    }

    public long getLegacyTriggerTimestamp() {
        return getDatabase().getLong(LEGACY_TRIGGER_TIMESTAMP_KEY);
    }

    public long getLastAppOpenTimestamp() {
        return getDatabase().getLong(LAST_APP_OPEN_KEY);
    }

    /**
     * The stored string is read twice, once for the null check and once to parse it. Any Throwable
     * from parsing or building the profile deletes the key and yields null, so a corrupt entry is
     * dropped after one failed read.
     */
    @Nullable
    public DeviceStateEvent2 getCurrentEvent() {
        try {
            if (getDatabase().getString(CURRENT_EVENT_KEY) != null) {
                return new DeviceStateEventJson(new JSONObject(getDatabase().getString(CURRENT_EVENT_KEY))).buildProfile();
            }
        } catch (Throwable t) {
            getDatabase().remove(CURRENT_EVENT_KEY).commit();
        }

        return null;
    }

    public long getLastSentEventTimestamp() {
        return getDatabase().getLong(LAST_SENT_TIMESTAMP_KEY);
    }

    @Nullable
    public DeviceStateEvent2 getLastSentEvent() {
        try {
            if (getDatabase().getString(LAST_SENT_EVENT_KEY) != null) {
                return new DeviceStateEventJson(new JSONObject(getDatabase().getString(LAST_SENT_EVENT_KEY))).buildProfile();
            }
        } catch (Throwable t) {
            getDatabase().remove(LAST_SENT_EVENT_KEY).commit();
        }

        return null;
    }

    public void setLastSentEventTimestamp(final long timestampMillis) {
        getDatabase().putLong(LAST_SENT_TIMESTAMP_KEY, timestampMillis).commit();
    }

    public void setLastAppOpenTimestamp(final long timestampMillis) {
        getDatabase().putLong(LAST_APP_OPEN_KEY, timestampMillis).commit();
    }

    public void setLegacyTriggerTimestamp(final long timestampMillis) {
        getDatabase().putLong(LEGACY_TRIGGER_TIMESTAMP_KEY, timestampMillis).commit();
    }

    /**
     * A null event is ignored, so the previous value stays stored. If serialization throws
     * SerializationException, the old entry is removed rather than kept.
     */
    public void setCurrentEvent(@Nullable final DeviceStateEvent2 event) {
        if (event != null) {
            try {
                final String serialized = new DeviceStateEventJson(event).toJson().toString();
                getDatabase().putString(CURRENT_EVENT_KEY, serialized).commit();
            } catch (SerializationException se) {
                getDatabase().remove(CURRENT_EVENT_KEY).commit();
            }
        }
    }

    /**
     * Follows the same null and failure rules as setCurrentEvent, applied to the last-sent key.
     */
    public void setLastSentEvent(@Nullable final DeviceStateEvent2 event) {
        if (event != null) {
            try {
                final String serialized = new DeviceStateEventJson(event).toJson().toString();
                getDatabase().putString(LAST_SENT_EVENT_KEY, serialized).commit();
            } catch (SerializationException se) {
                getDatabase().remove(LAST_SENT_EVENT_KEY).commit();
            }
        }
    }
}
