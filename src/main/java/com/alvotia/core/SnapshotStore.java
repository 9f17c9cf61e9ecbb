/*
 * Persists one long value as decimal text in the file bkp_check, inside a subdirectory of the
 * app's no-backup files directory, and reads it back. Both methods find the directory through
 * getBackupDir and handle every failure silently: reading yields null and writing does nothing.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SnapshotStore {

    private static final String TAG = LogTags.tagFor(SnapshotStore.class);

    @VisibleForTesting
    public static final String BACKUP_CHECK_FILE_NAME = "bkp_check";

    private final Context context;

    public SnapshotStore(Context context) {
        this.context = context;
    }

    /**
     * Returns null when FeatureFlags.isCompatible is false, when the platform gives no no-backup
     * directory, or when the subdirectory is missing and cannot be created.
     */
    private File getBackupDir() {
        if (!FeatureFlags.isCompatible()) {
            return null;
        }
        File noBackupFilesDir = context.getNoBackupFilesDir();
        if (noBackupFilesDir == null) {
            return null;
        }
        File backupDir = new File(noBackupFilesDir, PrefKeys.BACKUP_DIR.getName());
        if (!backupDir.exists() && !backupDir.mkdirs()) {
            return null;
        }
        return backupDir;
    }

    public Long readCheckValue() {
        File backupCheckFile;
        FileInputStream f = null;
        BufferedReader r;
        try {
            File backupDir = getBackupDir();
            if (backupDir == null) {
                return null;
            }
            backupCheckFile = new File(backupDir, BACKUP_CHECK_FILE_NAME);
            if (!backupCheckFile.exists()) {
                return null;
            }
            f = new FileInputStream(backupCheckFile);
            r = new BufferedReader(new InputStreamReader(f));
            // Only the first line is read, and writeCheckValue adds no newline, so the whole file
            // is that line. Example: writing 42 stores "42", which parses back to 42L.
            String line = r.readLine();
            if (line != null) {
                return Long.parseLong(line);
            }
            return null;
        } catch (Throwable t) {
            return null;
        } finally {
            if (f != null) {
                try {
                    // Closing the underlying stream releases the file; the readers wrapped around
                    // it hold no other resource.
                    f.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void writeCheckValue(long value) {
        File backupCheckFile;
        FileOutputStream fOut = null;
        try {
            File backupDir = getBackupDir();
            if (backupDir == null) {
                return;
            }
            backupCheckFile = new File(backupDir, BACKUP_CHECK_FILE_NAME);
            // FileOutputStream truncates any earlier content before the new value is written.
            fOut = new FileOutputStream(backupCheckFile);
            fOut.write(Long.toString(value).getBytes());

        } catch (Throwable ignore) {
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }

    }
}
