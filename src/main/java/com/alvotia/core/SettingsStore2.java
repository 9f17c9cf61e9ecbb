/*
 * Persists one settings snapshot plus update bookkeeping (last update time, failure flag and retry
 * count) in a prefs bucket named by a fixed prefix and storeName. Each getter returns a default
 * and deletes the key when the stored value cannot be read, and each write commits immediately.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore2 {
    private static final String TAG = LogTags.tagFor(SettingsStore2.class);
    private static final String lastUpdateTsKey = "last_update_ts";
    private static final String lastUpdateFailedKey = "last_update_failed";
    private static final String retriesKey = "retries";
    private static final String settingsKey = "settings";
    /**
     * Read on every getPrefs call, so changing it switches later calls to another bucket.
     */
    public String storeName;

    public SettingsStore2(Context context, String storeName) {
        AppContextHolder.init(context);
        this.storeName = storeName;
    }

    private LocalStorage.PrefsBucket getPrefs() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext())
                    .getBucket(Constants2.STORE_NAMES.prefix() + this.storeName);
        } catch (IllegalArgumentException e) {
            return LocalStorage.getInstance(AppContextHolder.getAppContext())
                    .getBucket(Constants2.STORE_NAMES.prefix() + storeName);
        }
    }

    @Nullable
    public AnalysisResult getSettings() {
        LocalStorage.PrefsBucket prefs = getPrefs();
        if (prefs.contains(settingsKey)) {
            try {
                // Settings are stored as a JSON string and rebuilt through SnapshotRecord.
                return new SnapshotRecord(new JSONObject(prefs.getString(settingsKey))).toRecord();
            } catch (JSONException | SerializationException | IllegalArgumentException e) {
                // The unreadable entry is deleted, so later calls return null without parsing it
                // again.
                prefs.remove(settingsKey).commit();
                return null;
            }
        }
        return null;
    }

    public void clearRetries() {
        getPrefs().remove(retriesKey).commit();
    }

    public boolean wasLastUpdateFailed() {
        try {
            return getPrefs().getBoolean(lastUpdateFailedKey, false);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(lastUpdateFailedKey).commit();
            return false;
        }
    }

    public long getLastUpdateTs() {
        try {
            return getPrefs().getLong(lastUpdateTsKey, 0L);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(lastUpdateTsKey).commit();
            return 0L;
        }
    }

    public int getRetries() {
        try {
            return getPrefs().getInt(retriesKey, 0);
        } catch (IllegalArgumentException e) {
            getPrefs().remove(retriesKey).commit();
            return 0;
        }
    }

    public void setRetries(int retries) {
        getPrefs().putInt(retriesKey, retries).commit();
    }

    public void setLastUpdateTs(long timestamp) {
        getPrefs().putLong(lastUpdateTsKey, timestamp).commit();
    }

    public void setSettings(@NonNull AnalysisResult pt) {
        SnapshotRecord record = new SnapshotRecord(pt);
        LocalStorage.PrefsBucket prefs = getPrefs();
        try {
            prefs.putString(settingsKey, record.toJson().toString()).commit();
        } catch (SerializationException | IllegalArgumentException e) {
            // If serialization fails, the previous snapshot is removed as well, so getSettings
            // then returns null rather than stale settings.
            prefs.remove(settingsKey).commit();
        }
    }

    public void setLastUpdateFailed(boolean failed) {
        getPrefs().putBoolean(lastUpdateFailedKey, failed).commit();
    }
}
