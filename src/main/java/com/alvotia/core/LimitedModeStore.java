/*
 * Persists a single limited-mode flag in the LocalStorage bucket named by PrefKeys.LIMITED_MODE.
 * The constructor initialises AppContextHolder, and editor() fetches that context on every call.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class LimitedModeStore {
    private static final String tag = LogTags.tagFor(LimitedModeStore.class);

    private static final String limitedModeKey = "limited_mode";

    private final ErrorLogger preferences;

    public LimitedModeStore(Context context) {
        AppContextHolder.init(context);
        preferences = ServiceLocator4.getErrorLogger();
    }

    @NonNull
    private LocalStorage.PrefsBucket editor() {
        try {
            return LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(PrefKeys.LIMITED_MODE.getName());
        } catch (IllegalArgumentException e) {
            preferences.logDetailed(
                    tag,
                    e,
                    Severity.WARNING,
                    false);
            return LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(PrefKeys.LIMITED_MODE.getName());
        }
    }

    public void setLimitedMode(boolean isEnabled) {
        editor().putBoolean(limitedModeKey, isEnabled).commit();
    }

    public boolean isLimitedMode() {
        // Returns false when no value has been stored yet.
        return editor().getBoolean(limitedModeKey, false);
    }
}
