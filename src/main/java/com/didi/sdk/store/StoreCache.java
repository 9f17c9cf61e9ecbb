package com.didi.sdk.store;

import androidx.collection.LruCache;

/**
 * A class for store cache.
 */
public class StoreCache<T> {
    /**
     * Duration for forever
     */
    public static final int DURATION_FOREVER = -1;
    /**
     * Duration for expired
     */
    public static final int DURATION_EXPIRED = -2;
    /**
     * Default capacity of the store cache
     */
    public static final int DEFAULT_CAPACITY = 32;
    /**
     * Cache items
     */
    public LruCache<String, CacheItem> cache = new LruCache<String, CacheItem>(DEFAULT_CAPACITY);

    /**
     * Value and duration of a cache item
     */
    public class CacheItem {
        private T mValue;
        private long mDuration;
        private long mStartTimestamp;

        public CacheItem(T value, long duration) {
            this.mValue = value;
            this.mDuration = duration;
            // Expiry is measured from when the item was created, so each put restarts the timer.
            this.mStartTimestamp = System.currentTimeMillis();
        }

        public T getValue() {
            return mValue;
        }

        public boolean isExpired() {
            // The two sentinels are checked before the arithmetic. Any other negative duration
            // makes the elapsed-time test always true.
            if (mDuration == DURATION_FOREVER) {
                return false;
            } else if (mDuration == DURATION_EXPIRED) {
                return true;
            }
            // Example: duration 5000 ms, created at t=1000. At t=6000 elapsed equals 5000, so the
            // item is still valid; from t=6001 it is expired.
            return (System.currentTimeMillis() - mStartTimestamp) > mDuration;
        }
    }

    /**
     * Whether the cache contains the given key
     *
     * @param key cache key
     * @return if exist return true, otherwise return false
     */
    public boolean containsKey(String key) {
        // Expired items still count as present. The snapshot copy leaves the LRU order unchanged.
        return cache.snapshot().keySet().contains(key);
    }

    /**
     * Gets the value corresponding to the given cache key.
     *
     * @param key cache key
     * @return if exists: cache value of the specify key, otherwise: null
     */
    public T get(String key) {
        // Returns the value even when it has expired; call isExpired(key) to check. A stored null
        // value looks the same as a missing key.
        CacheItem item = getItem(key);
        return null == item ? null : item.getValue();
    }

    public final CacheItem getItem(String key) {
        synchronized (cache) {
            // A hit makes this entry the most recently used.
            return cache.get(key);
        }
    }

    /**
     * Whether the item of the given key is missing or expired
     *
     * @param key cache key
     * @return true if there is no item or it has expired
     */
    public boolean isExpired(String key) {
        CacheItem item = getItem(key);
        if (item == null) {
            return true;
        }
        return item.isExpired();
    }

    /**
     * Puts a cache item
     *
     * @param key      cache key
     * @param value    cache value
     * @param duration the time interval(ms) of expiration. DURATION_FOREVER never expires, DURATION_EXPIRED is expired at once
     */
    public void put(String key, T value, long duration) {
        CacheItem item = new CacheItem(value, duration);
        synchronized (cache) {
            // Replaces any item under the same key. Past 32 entries, the least recently used one
            // is evicted.
            cache.put(key, item);
        }
    }

    /**
     * Removes an cache item
     *
     * @param key cache key
     */
    public void remove(String key) {
        synchronized (cache) {
            cache.remove(key);
        }
    }
}
