package com.alvotia.core;

import android.content.Context;

import java.io.File;

/**
 * Deletes the databases listed by {@link SdkRegistry} for each of its types.
 */
public class DatabaseCleaner {
    /**
     * Context used to resolve database paths and perform deletions.
     */
    private Context context;

    /**
     * Tag derived from the class name.
     */
    private static final String TAG = LogTags.tagFor(DatabaseCleaner.class);

    /**
     * Registry that provides the database names for each type.
     */
    private SdkRegistry databaseRegistry;

    /**
     * Constructs a new {@code DatabaseCleaner} with the provided context.
     *
     * @param context The context used for database operations.
     */
    public DatabaseCleaner(Context context) {
        this.context = context;
        this.databaseRegistry = SdkRegistry.getInstance();
    }

    /**
     * Deletes the databases of every type known to the registry.
     */
    public void deleteAllDatabases() {
        for (SdkRegistry.SdkType type : databaseRegistry.getTypes()) {
            deleteDatabases(type);
        }
    }

    /**
     * Deletes the databases associated with the specified type.
     * <p>
     * If the registry has no descriptor for the type, no action is taken.
     * <p>
     * Exceptions during individual database deletions are caught and ignored so that
     * the remaining databases are still processed.
     *
     * @param type The type whose databases should be deleted.
     */
    private void deleteDatabases(SdkRegistry.SdkType type) {
        ModuleInfo descriptor = databaseRegistry.getDescriptor(type);

        if (descriptor == null) {
            return;
        }

        for (String databaseName : descriptor.getDatabaseNames()) {
            try {
                File dbFile = context.getDatabasePath(databaseName);

                if (dbFile.exists()) {
                    context.deleteDatabase(databaseName);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
