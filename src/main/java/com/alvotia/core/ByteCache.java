/*
 * Wraps a ByteArrayDiskCache kept under a directory, the app's cache dir when built from a
 * Context. Read and write IOExceptions are absorbed here, so get answers null and put simply
 * returns. Only clear is synchronized.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

public class ByteCache {
    private static final String LOG_TAG = LogTags.tagFor(ByteCache.class);
    private final ByteArrayDiskCache store;

    public ByteCache(Context context, String name) {
        this(context.getCacheDir(), name);
    }

    public boolean containsKey(String key) {
        return this.store.contains(key);
    }

    public synchronized void clear() {
        this.store.clear();
    }

    @Nullable
    public byte[] get(String key) {
        // An IOException turns into null, so a null result may come from a failed read and not
        // only from the key being absent.
        try {
            return this.store.read(key);
        } catch (IOException e) {
            if (SdkInfo.isInternalBuild()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Reading the key '");
                sb.append(key);
                sb.append("' from the cache has failed");
            }
            return null;
        }
    }

    public ByteCache(File file, String name) {
        // Both strings passed to the store are derived from the name; e.g. name "img" gives "<img
        // name=\"" and "img>".
        ByteArrayDiskCache byteArrayDiskCache = new ByteArrayDiskCache(file, "<" + name + " name=\"", "" + name + ">");
        this.store = byteArrayDiskCache;
    }

    public void remove(String key) {
        this.store.remove(key);
    }

    /**
     * A failed write is swallowed; callers get no signal and should not assume the value was
     * stored.
     */
    public void put(String key, byte[] value) {
        try {
            this.store.write(key, value);
        } catch (IOException e) {
            if (SdkInfo.isInternalBuild()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Writing the key '");
                sb.append(key);
                sb.append("' from the cache has failed");
            }
        }
    }
}
