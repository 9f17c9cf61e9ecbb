/*
 * Keeps a process-wide registry that maps string keys to Marker3 services. It is reached only
 * through static methods that fetch a lazily created singleton. Registration keeps the first
 * service for a key, lookups cast to the caller's requested type, and reset drops the whole
 * registry.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class DependencyProvider {

    private static final String TAG = LogTags.tagFor(DependencyProvider.class);
    private static final AtomicReference<DependencyProvider> instance = new AtomicReference<>();

    /**
     * Guarded by this instance's monitor: every method that touches it is synchronized.
     */
    private final HashMap<String, Marker3> providers = new HashMap<>();

    private DependencyProvider() {}

    public static synchronized <T extends Marker3> T getService(@NonNull String key) {
        return getInstance().findService(key);
    }

    @Nullable
    private synchronized <T extends Marker3> T findService(@NonNull String key) {
        try {
            // Returns null for a key that was never registered or has been unregistered.
            return (T) this.providers.get(key);
        } catch (NullPointerException | ClassCastException e) {
            LogTags.traceThrowable(TAG, e.getMessage(), e);
        }

        return null;
    }

    @NonNull
    private static DependencyProvider getInstance() {
        AtomicReference<DependencyProvider> instanceRef = instance;
        DependencyProvider storage = instanceRef.get();

        if (storage == null) {
            // compareAndSet installs the new instance only if the slot is still empty, so racing
            // first callers all read back the same winner.
            instanceRef.compareAndSet(null, new DependencyProvider());
            storage = instanceRef.get();
        }

        return storage;
    }

    @VisibleForTesting
    public static void reset(){
        // The next static call creates a new, empty registry.
        instance.set(null);
    }

    private synchronized void removeService(@NonNull String key) {
        this.providers.remove(key);
    }

    public static void unregisterService(@NonNull String key) {
        getInstance().removeService(key);
    }

    private synchronized void addService(@NonNull String key, @NonNull Marker3 value) {
        // Duplicate keys are logged and ignored; to replace a service, unregister the key first.
        if (this.providers.containsKey(key)) {
            LogTags.traceInfo(
                TAG,
                "DependencyProvider already contains a service for key " + key
            );
        } else this.providers.put(key, value);
    }

    public static void registerService(@NonNull String key, @NonNull Marker3 value) {
        getInstance().addService(key, value);
    }
}
