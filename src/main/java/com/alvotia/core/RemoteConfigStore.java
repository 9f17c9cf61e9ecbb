/*
 * Persists one TimestampedPayload as a JSON string under a single key in the remote-config
 * preferences bucket. The bucket is looked up from the application context on every call. A
 * serialization failure during load or save deletes the stored key, so no unreadable entry is left
 * behind.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;

public class RemoteConfigStore {

    private final static String REMOTE_CONFIG_KEY = "remote_config";

    private LocalStorage.PrefsBucket getStorage() {
        final Context appContext = AppContextHolder.getAppContext();
        return LocalStorage
                .getInstance(appContext)
                .getBucket(Constants2.REMOTE_CONFIG_PREFS.getValue());
    }

    @Nullable
    public TimestampedPayload load() {
        try {
            final String jsonString = getStorage()
                    .getString(REMOTE_CONFIG_KEY);

            // Returns null when no entry is stored, and also after a parse failure has removed the
            // entry.
            if (jsonString != null)
                return JsonCodec3.fromJsonString(jsonString);
        } catch (SerializationException e) {
            getStorage()
                    .remove(REMOTE_CONFIG_KEY)
                    .commit();
        }
        return null;
    }

    public void clear() {
        getStorage()
                .remove(REMOTE_CONFIG_KEY)
                .commit();
    }

    /**
     * If serialization fails, the previously saved entry is removed as well, leaving nothing
     * stored.
     */
    public void save(TimestampedPayload remoteConfig) {
        try {
            getStorage()
                    .putString(
                            REMOTE_CONFIG_KEY,
                            JsonCodec3.toJsonString(remoteConfig)
                    ).commit();
        } catch (SerializationException e) {
            getStorage()
                    .remove(REMOTE_CONFIG_KEY)
                    .commit();
        }
    }
}
