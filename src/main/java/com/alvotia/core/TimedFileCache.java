package com.alvotia.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps each entry in its own file of the cache folder, named prefix + key + suffix. An entry
 * older than the timeout reads as absent and is deleted.
 */
public abstract class TimedFileCache<K, V> {
    private final File cacheDir;
    private final String prefix;
    private final String suffix;
    private final long timeout;

    public TimedFileCache(File cacheDir, String prefix, String suffix, long timeout) {
        this.cacheDir = cacheDir;
        this.prefix = prefix;
        this.suffix = suffix;
        this.timeout = timeout;
    }

    public abstract void writeEntry(K key, V value, OutputStream out);

    public abstract V readEntry(K key, InputStream in);

    private File fileOf(K key) {
        return new File(cacheDir, prefix + key + suffix);
    }

    private boolean isExpired(File file) {
        return System.currentTimeMillis() - file.lastModified() > timeout;
    }

    public synchronized boolean contains(K key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return false;
        }
        if (isExpired(file)) {
            file.delete();
            return false;
        }
        return true;
    }

    public synchronized V read(K key) throws IOException {
        if (!contains(key)) {
            return null;
        }
        try (InputStream in = new FileInputStream(fileOf(key))) {
            return readEntry(key, in);
        }
    }

    public synchronized void write(K key, V value) throws IOException {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            writeEntry(key, value, out);
        }
    }

    public synchronized void remove(K key) {
        fileOf(key).delete();
    }

    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(prefix) && name.endsWith(suffix)) {
                file.delete();
            }
        }
    }
}
