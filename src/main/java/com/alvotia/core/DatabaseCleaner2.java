/*
 * Builds a deferred task that deletes the named app databases when it runs. Nothing is deleted
 * until run() is called.
 */
package com.alvotia.core;

import android.content.Context;

import java.io.File;
import java.util.List;

public class DatabaseCleaner2 {

    private static final String TAG = LogTags.tagFor(DatabaseCleaner2.class);

    public static Runnable deleteDatabases(final Context context, final List<String> databases) {
        return new Runnable() {
            @Override
            public void run() {
                for (String database : databases) {
                    File file = context.getDatabasePath(database);
                    // Names whose database file does not exist are skipped. An empty list makes
                    // the task do nothing.
                    if (file.exists()) context.deleteDatabase(database);
                }
            }
        };
    }
}
