/*
 * A Volley Cache that encrypts entry data with com.facebook.crypto before storing it in a
 * DiskBasedCache under a per-business folder in the app files directory, and decrypts it on read.
 * If the folder already exists, the constructors set up the DiskBasedCache right away. Otherwise
 * the first operation creates it through ensureInitialized. Every operation is synchronized on the
 * instance. In get and put, crypto failures are printed and swallowed: get returns null and put
 * drops the write.
 */
package com.didi.sdk.store;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.File;
import java.io.IOException;

/**
 * 文件存储, 加密处理
 */
public class DiskCache implements Cache {
    /**
     * Volley's default check compares ttl with the current time, and a default ttl of 0 would
     * count as expired. Overriding both checks keeps these entries valid regardless of their
     * timestamps.
     */
    public static class DEntry extends Cache.Entry {
        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean refreshNeeded() {
            return false;
        }
    }

    /**
     * Becomes true once diskBasedCache exists, either in the constructor or in initCacheDir.
     */
    public boolean initialized;
    public File cacheDir;
    public DiskBasedCache diskBasedCache;
    public Crypto crypto;

    /** Default maximum disk usage in bytes. */
    public static final int MAX_CACHE_SIZE = 2 * 1024 * 1024;

    public DiskCache(Context context, String businessId, SystemNativeCryptoLibrary cryptoLibrary) {
        // The key chain keeps its key in SharedPreferences, so stored data can only be decrypted
        // while that key is present.
        crypto = new Crypto(new SharedPrefsBackedKeyChain(context), cryptoLibrary);
        cacheDir = new File(context.getFilesDir().getAbsolutePath(), businessId);
        // If the folder is missing, the constructor returns before diskBasedCache is set. The next
        // operation creates the folder.
        if (!cacheDir.exists()) {
            return;
        }
        initialized = true;
        diskBasedCache = new DiskBasedCache(cacheDir, MAX_CACHE_SIZE);
        initialize();
    }

    public DiskCache(Context context, String businessId) {
        // Builds its own native crypto library instead of taking the shared one.
        crypto = new Crypto(new SharedPrefsBackedKeyChain(context), new SystemNativeCryptoLibrary());
        cacheDir = new File(context.getFilesDir().getAbsolutePath(), businessId);
        if (!cacheDir.exists()) {
            return;
        }
        initialized = true;
        diskBasedCache = new DiskBasedCache(cacheDir, MAX_CACHE_SIZE);
        initialize();
    }

    @Override
    public synchronized void clear() {
        ensureInitialized();
        diskBasedCache.clear();
    }

    public final void ensureInitialized() {
        if(!initialized) {
            initCacheDir();
        }
    }

    @Override
    public synchronized Entry get(String key) {
        ensureInitialized();
        if(null == key) {
            return null;
        }
        // If native crypto is not usable, the entry is treated as absent rather than returning
        // ciphertext.
        if(!crypto.isAvailable()) {
            return null;
        }
        Entry entry = diskBasedCache.get(key);
        // Missing entries, entries without data, and data of one byte or less all count as a miss.
        if(entry == null || entry.data == null || entry.data.length <= 1) {
            return null;
        }
        try {
            // Decrypts in place in the entry that DiskBasedCache returned. The Entity must match
            // the one used in put.
            entry.data = crypto.decrypt(entry.data, new Entity(""));
            return entry;
        } catch (KeyChainException e) {
            e.printStackTrace();
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        // Any failure above reads as a miss to the caller.
        return null;
    }

    @Override
    public synchronized void initialize() {
        ensureInitialized();
        diskBasedCache.initialize();
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        ensureInitialized();
        if(null == key || entry == null) {
            return;
        }
        if(!crypto.isAvailable()) {
            return;
        }
        try {
            // Overwrites the data of the caller's entry with ciphertext, so a DEntry must not be
            // reused after it is put.
            entry.data = crypto.encrypt(entry.data, new Entity(""));
            // DiskBasedCache evicts older files once the total passes MAX_CACHE_SIZE, which is
            // 2,097,152 bytes.
            diskBasedCache.put(key, entry);
        } catch (KeyChainException e) {
            e.printStackTrace();
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            // Only these checked errors and the link error are caught here. Other runtime
            // exceptions reach the caller, which for BaseStore writes is a pool thread.
            e.printStackTrace();
        }
    }
    @Override
    public synchronized void remove(String key) {
        ensureInitialized();
        // Removal deletes the file directly, with no crypto check.
        diskBasedCache.remove(key);
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        ensureInitialized();
        diskBasedCache.invalidate(key, fullExpire);
    }

    public final void initCacheDir() {
        // The flag is set before calling initialize(). initialize() calls ensureInitialized again,
        // and without the flag that would loop back into this method forever.
        initialized = true;
        cacheDir.mkdirs();
        diskBasedCache = new DiskBasedCache(cacheDir, MAX_CACHE_SIZE);
        initialize();
    }

}
