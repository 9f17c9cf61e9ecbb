package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

public class BackupStore {
    @VisibleForTesting
    public static final String BACKUP_PREFS_NAME = "com.alvotia.core.core.backup";
    public static final String BACKUP_COUNT_KEY = "backup_count";

    private static final String TAG = LogTags.tagFor(BackupStore.class);

    private final Context context;
    private final LocalStorage prefs;

    public BackupStore(Context context) {
        this.context = context;
        prefs = LocalStorage.getInstance(context);
    }

    public Long getSystemTimeMillis() {
        LocalStorage.PrefsBucket timeBucket = prefs.getBucket(PrefKeys.SYSTEM_TIME_BUCKET.getName());
        if (timeBucket != null && timeBucket.contains("system_time_millis")) {
            Long time = timeBucket.getLong("system_time_millis");
            return time;
        }

        return null;
    }

    public String getBackupValue() {
        LocalStorage.PrefsBucket b = prefs.getBucket("");
        if (b != null && b.contains(StringKeys3.KEY_SECONDARY)) {
            return b.getString(StringKeys3.KEY_SECONDARY);
        }

        return null;
    }

    public void clear() {
        prefs.clearAll();
    }

    public int getBackupCount() {
        LocalStorage.PrefsBucket b = prefs.getBucket(BACKUP_PREFS_NAME);
        int backup = 0;
        if ( b != null ) {
            return b.getInt(BACKUP_COUNT_KEY, backup);
        }
        return backup;
    }

    public void setBackupCount(int count) {
        prefs.getBucket(BACKUP_PREFS_NAME).putInt(BACKUP_COUNT_KEY, count).commit();
    }
}
