/*
 * Abstract base for keyed stores that hold values in an in-memory StoreCache with expiry and
 * mirror them to a per-business DiskCache. The constructor checks the directory name against the
 * registered business ids. The disk cache is created lazily on the first disk read or write. Typed
 * puts write to memory at once and queue the disk write on the AsyncTask pool. Reads try memory
 * first, then disk, and fill memory on a disk hit. Listener and observer registration pass through
 * to EventDispatcher.
 */
package com.didi.sdk.store;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.android.volley.Cache;
import com.didi.sdk.dependency.ConstantHolder;
import com.didi.sdk.dependency.ConstantListener;
import com.didi.sdk.event.EventDispatcher;
import com.didi.sdk.event.EventListener;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import codec.LongCodec;
import codec.ParcelCodec;

/**
 * store存储基类,提供内存和文件缓存功能,统一管理实现
 * 1. 内存存储原生数据类型
 * 2. 文件存储软件缓存数据
 */
public abstract class BaseStore extends EventDispatcher {
    public static SystemNativeCryptoLibrary cryptoLibrary = new SystemNativeCryptoLibrary();
    /**
     * Read only in initDiskCache. It picks whether DiskCache gets the shared cryptoLibrary or
     * builds its own, and has no effect on a store whose disk cache already exists.
     */
    public static boolean encryptEnabled = false;

    static {
        // 预先加载加密库, 失败时仅打印异常
        try {
            cryptoLibrary.ensureCryptoLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 子类提供,这里又称为businessId
     */
    public String cacheDirName;
    /**
     * Volatile so the unlocked null check in initDiskCache sees a fully built cache published by
     * another thread.
     */
    public volatile DiskCache diskCache;
    public Object lock = new Object();

    public StoreCache memCache;

    /**
     * 由子类提供存储路径
     */
    public BaseStore(@NonNull String cacheDirName) {
        // Validation runs first, so a rejected name throws before any field is set.
        checkBusinessId(cacheDirName);
        this.cacheDirName = cacheDirName;
        memCache = new StoreCache<>();
    }

    public static DiskCache getDiskCache(BaseStore store) {
        return store.diskCache;
    }

    /**
     * 业务方必须以自身businessId开始
     */
    public static void checkBusinessId(String cacheDirName) {
        if("com.didi.sdk.login.c.j".equals(cacheDirName)) {
            //登录模块是框架层
            return;
        }
        ConstantListener constantListener = ConstantHolder.getInstance().getConstantListener();
        if(constantListener == null) {
            // Every name except the exempt one needs a ConstantListener registered beforehand.
            throw new NullPointerException("ConstantListener not set, please call ConstantHolder.getInstance().setConstantListener");
        }
        String[] businessIdList = constantListener.getBusinessIds();
        int length = businessIdList.length;
        for(int i = 0; i < length; i ++) {
            String businessId = businessIdList[i];
            // This is a prefix match. With business ids {"taxi"}, both "taxi" and "taxi_order" are
            // accepted, but "order_taxi" is rejected.
            if(cacheDirName.startsWith(businessId)) {
                return;
            }
        }
        throw new IllegalArgumentException("cacheDirName not start with business id!");
    }

    public static void setEncryptEnabled(boolean enable) {
        encryptEnabled = enable;
    }

    public void removeItem(String key) {
        removeFromMemory(key);
        // If no disk operation has created the disk cache yet, removeFromDisk leaves the file on
        // disk.
        removeFromDisk(key);
    }

    public void registerListener(EventListener listener) {
        addListener(listener);
    }

    public Object getFromMemory(String key) {
        return memCache.get(key);
    }

    /**
     * 默认使用是 String, 如果使用类似 HashMap 这种，将会在应用关闭时，丢失数据
     */
    public Object getObject(Context context, String key) {
        // A memory hit returns the stored object, such as a Long or a String. A miss returns the
        // raw byte[] read from disk, so after a restart a value saved with putString comes back as
        // bytes, not a String.
        Object value = getFromMemory(key);
        if (value != null) {
            return value;
        }
        DiskCache.DEntry dEntry = readDiskEntry(context, key);
        if (null != dEntry && dEntry.data != null) {
            value = dEntry.data;
        }
        // Caches the disk bytes only when memory has no entry for the key and the disk returned
        // data.
        if (!memCache.containsKey(key) && value != null) {
            putToMemory(key, value);
        }
        return value;
    }

    public final void initDiskCache(Context context) {
        // Fast path without the lock. The second check inside the lock stops two threads from both
        // building a cache.
        if(diskCache != null) {
            return;
        }
        synchronized (lock) {
            if(diskCache == null) {
                DiskCache cache;
                if (encryptEnabled) {
                    cache = new DiskCache(context, cacheDirName, cryptoLibrary);
                } else {
                    cache = new DiskCache(context, cacheDirName);
                }
                // If the folder did not exist, the constructor left the cache uninitialized.
                // initialize() creates the folder through ensureInitialized.
                cache.initialize();
                // The field is assigned only after initialize(), so no thread sees a half-ready
                // cache.
                diskCache = cache;
            }
        }
    }

    public boolean containsInMemory(String key) {
        return memCache.containsKey(key);
    }

    /**
     * 获取文件缓存
     * 注意:不要在UI线程调用
     */
    public DiskCache.DEntry readDiskEntry(Context context, String key) {
        initDiskCache(context);
        if(null == diskCache) {
            return new DiskCache.DEntry();
        }
        DiskCache.DEntry dEntry = new DiskCache.DEntry();
        Object memoryValue = getFromMemory(key);
        // A memory value of these types is encoded to bytes and the disk is not read. For example,
        // after putLong(k, 7) this returns LongCodec bytes for 7. Any other type, including a
        // byte[] cached by getObject, falls through to the disk.
        if (memoryValue instanceof Long) {
            dEntry.data = LongCodec.toBytes((Long)memoryValue);
        } else if (memoryValue instanceof String) {
            // Uses the default charset, the same one putString uses, so the bytes match what was
            // written.
            dEntry.data = ((String) memoryValue).getBytes();
        } else if (memoryValue instanceof Parcelable) {
            dEntry.data = ParcelCodec.toBytes((Parcelable) memoryValue);
        } else {
            Cache.Entry entry =  diskCache.get(key);
            if (null != entry) {
                dEntry.data = entry.data;
            }
        }

        return dEntry;
    }

    public void putToMemory(String key, Object value) {
        // Plain puts use the StoreCache.DURATION_EXPIRED expiry.
        putToMemoryWithExpiry(key, value, StoreCache.DURATION_EXPIRED);
    }

    public void putToMemoryWithExpiry(String key, Object value, long expiry) {
        memCache.put(key, value, expiry);
    }

    /**
     * The long is boxed to a Long in memory. That is what lets readDiskEntry re-encode it without
     * reading the disk.
     */
    public void putLong(Context context, final String key, final long value) {
        if (key != null) {
            putToMemory(key, value);
            DiskCache.DEntry dEntry = new DiskCache.DEntry();
            dEntry.data = LongCodec.toBytes(value);
            putToDisk(context, key, dEntry);
        }
    }

    public void putParcelable(Context context, final String key, final Parcelable value) {
        // A null key or value is ignored silently, with nothing written.
        if (key != null && value != null) {
            putToMemory(key, value);
            DiskCache.DEntry dEntry = new DiskCache.DEntry();
            dEntry.data = ParcelCodec.toBytes(value);
            putToDisk(context, key, dEntry);
        }
    }

    public void putString(Context context, final String key, final String value) {
        if (key != null && value != null) {
            putToMemory(key, value);
            DiskCache.DEntry dEntry = new DiskCache.DEntry();
            dEntry.data = value.getBytes();
            putToDisk(context, key, dEntry);
        }
    }

    public void registerObserver(Object observer) {
        register(observer);
    }

    public void removeFromMemory(String key) {
        memCache.remove(key);
    }

    public void unregisterObserver(Object observer) {
        unregister(observer);
    }

    /**
     * 异步线程保存磁盘文件
     * 告诫使用者：key不重复
     * 请注意:不要在UI线程调用
     */
    public void putToDisk(Context context, final String key, final DiskCache.DEntry dEntry) {
        // Creating the cache runs on the caller's thread and may touch the file system, which is
        // why this should not run on the UI thread. The pool runs tasks concurrently, so two
        // writes to one key can finish in either order.
        initDiskCache(context);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the volatile field, which initDiskCache has just set.
                getDiskCache(BaseStore.this).put(key, dEntry);
            }
        });
    }

    /**
     * no cache in memory, 无解析内存缓存的bytes时可用
     */
    public void putBytes(Context context, final String key, final byte[] bytes) {
        // Nothing goes into memory. If memory already holds a Long, String or Parcelable for this
        // key, readDiskEntry keeps returning that value instead of these bytes.
        DiskCache.DEntry dEntry = new DiskCache.DEntry();
        dEntry.data = bytes;
        putToDisk(context, key, dEntry);
    }

    public void removeFromDisk(String key) {
        // Does not create the cache, so with no earlier disk operation nothing is removed from
        // disk.
        if (diskCache != null) {
            diskCache.remove(key);
        }
    }

}
