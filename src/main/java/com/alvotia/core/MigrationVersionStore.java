/*
 * Keeps one integer under last_migration_version in a named LocalStorage bucket, exposed through
 * the RetryCounter methods. The constructor hands the context to AppContextHolder, and each read
 * or write reopens the bucket by name. A missing bucket reads as 0 and turns writes into no-ops,
 * and a write is committed at once.
 */
package com.alvotia.core;

import android.content.Context;

public class MigrationVersionStore implements RetryCounter {
    private static final String KEY_LAST_MIGRATION_VERSION =
            "last_migration_version";
    private String prefsName;
    public MigrationVersionStore(Context context, String prefsName) {
        AppContextHolder.init(context);
        this.prefsName = prefsName;
    }

    // A rejected lookup is tried once more.
    private LocalStorage.PrefsBucket openPreferences() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(prefsName);
        } catch (IllegalArgumentException illegalArgEx) {
            // If the second lookup also throws IllegalArgumentException, the exception reaches the
            // caller.
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(prefsName);
        }
    }

    @Override
    public int getRetryCount() {
        LocalStorage.PrefsBucket p  = openPreferences();
        return p != null ? p.getInt(KEY_LAST_MIGRATION_VERSION, 0) : 0;
    }

    @Override
    public void setRetryCount(int version) {
        LocalStorage.PrefsBucket p = openPreferences();
        if (p != null) {
            p.putInt(KEY_LAST_MIGRATION_VERSION, version)
                    .commit();
        }
    }
}
