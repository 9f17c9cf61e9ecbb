/*
 * Persists a single IntLongPair record across runs by converting it through Snapshot2 to a JSON
 * string kept under one key in a named LocalStorage bucket. save writes it, load reads it back,
 * and clear deletes it. A stored value that fails to parse or convert is removed, so later loads
 * return null instead of failing again.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometryInfoStore {
    private static final String KEY_CURRENT_INFO = "curr_bm_info";
    private static final String TAG = LogTags.tagFor(BiometryInfoStore.class);

    @VisibleForTesting
    public static final String DB_NAME = "com.alvotia.core.core.device.biometry.BiometryInfoDb";

    public BiometryInfoStore(Context context) {
        AppContextHolder.init(context);
    }

    /**
     * Retries the same lookup once when it throws IllegalArgumentException; a second failure
     * propagates to the caller.
     */
    private LocalStorage.PrefsBucket getBucket() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DB_NAME);
        } catch (IllegalArgumentException e) {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DB_NAME);
        }
    }

    public void clear() {
        getBucket().remove(KEY_CURRENT_INFO).commit();
    }

    @Nullable
    public IntLongPair load() {
        try {
            String currentInfo = getBucket().getString(KEY_CURRENT_INFO);
            // No stored value yields null.
            if (currentInfo != null) {
                final Snapshot2 snapshot2 = new Snapshot2(new JSONObject(currentInfo));

                return snapshot2.toSnapshotRecord();
            }

            return null;
        } catch (SerializationException | JSONException exc) {
            // Deleting the unreadable entry makes the next load see nothing stored.
            getBucket().remove(KEY_CURRENT_INFO).commit();

            return null;
        }
    }

    public void save(@NonNull IntLongPair record) {
        try {
            final String json = new Snapshot2(record).toJson().toString();
            getBucket().putString(KEY_CURRENT_INFO, json).commit();
        } catch (SerializationException exc) {
            // A record that cannot be serialized also removes the previous one, so load won't
            // return an older value.
            getBucket().remove(KEY_CURRENT_INFO).commit();
        }
    }
}
