/*
 * Persists a map of VersionInfo entries as one JSON string under a single key in a LocalStorage
 * bucket named by dbClassName. loadStatuses parses that string back into a map, saveStatuses
 * serialises the map's values, and clearStatuses removes the entry. Each call fetches the bucket
 * anew using the application context from the shared holder. A failure to read or write removes
 * the stored entry instead of keeping it.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONObject;

public class LocalizationsStatusStore {

    public static final String dbClassName = "com.alvotia.core.visits.client.storage.SendingStatusDb";
    public static final String statusTable = "localizations_sending_status";

    private static final String tag = LogTags.tagFor(LocalizationsStatusStore.class);

    private LocalStorage.PrefsBucket getDatabase() {
        LocalStorage.PrefsBucket result;
        try {
            result = LocalStorage
                    .getInstance(AppContextHolder.getAppContext()).getBucket(dbClassName);
        } catch (IllegalArgumentException e) {
            result = LocalStorage
                    .getInstance(AppContextHolder.getAppContext()).getBucket(dbClassName);
        }
        return result;
    }

    /**
     * getDatabase reads its context from the holder initialised here, so a store must be
     * constructed before its methods are used.
     */
    public LocalizationsStatusStore(Context applicationContext) {
        AppContextHolder.init(applicationContext);
    }

    @Nullable
    public HashMap<String, VersionInfo> loadStatuses() {
        try {
            // Null is returned both when nothing is stored and after unreadable data is removed,
            // so callers cannot tell these cases apart.
            if (getDatabase().getString(statusTable) != null) {
                EntryCollection result = new EntryCollection(new JSONObject(getDatabase().getString(statusTable)));
                return result.indexByKey();
            }
        } catch (Throwable e) {
            // Unreadable stored data is discarded
            getDatabase().remove(statusTable).commit();
        }
        return null;
    }

    public void clearStatuses() {
        getDatabase().remove(statusTable).commit();
    }

    public void saveStatuses(HashMap<String, VersionInfo> statuses) {
        // A null map leaves storage untouched, unlike clearStatuses, which removes the entry.
        if (statuses != null) {
            try {
                // Only the map's values are written, and loadStatuses rebuilds the keys through
                // EntryCollection.indexByKey.
                String json = new EntryCollection(statuses.values()).toJson().toString();
                getDatabase().putString(statusTable, json).commit();
            } catch (SerializationException e) {
                getDatabase().remove(statusTable).commit();
            }
        }
    }
}
