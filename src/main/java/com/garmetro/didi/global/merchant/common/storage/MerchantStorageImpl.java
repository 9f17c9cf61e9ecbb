/*
 * Stores typed values per key in a named BaseStorage, with a ConcurrentHashMap in front that
 * setters fill and getters check first. Every method catches any Throwable and logs it through
 * StorageLogger instead of throwing. Lists and objects go through JSON: setData and setList
 * serialise the value and store it with setString, and getData and getList parse what getString
 * returns. All four therefore share the cache and the string path.
 */
package com.garmetro.didi.global.merchant.common.storage;

import androidx.annotation.Nullable;

import app.json2.JsonParser2;

import com.didi.foundation.sdk.storage.BaseStorage;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key-value storage backed by BaseStorage with an in-memory cache.
 * On errors the getters return 0, "" or false.
 */
public class MerchantStorageImpl implements KeyValueStorage {
    public StorageLogger logger;
    public BaseStorage storage;
    public String name;
    /**
     * Holds the last value written through this instance for each key; only setters fill it, reads
     * from storage never do, and clear empties it.
     */
    public Map<String, Object> cache;

    public MerchantStorageImpl(String name) {
        logger=StorageLogger.create();
        cache= new ConcurrentHashMap<>();

        this.name = name;
        Class cls=String.class;
        // The BaseStorage is named by the storage name and given String.class; both Parcelable
        // setData overrides have empty bodies, so calls to them store nothing.
        this.storage = new BaseStorage(name, cls, true) {
            @Override
            public void setData(android.os.Parcelable data) {

            }

            @Override
            public void setData(String key, android.os.Parcelable data) {

            }
        };

    }

    @Override
    public void clear() {
        try {
            logger.logInfo("clear name: " + name);
            // The cache is emptied before storage so a later getter cannot return a value that
            // storage no longer holds.
            cache.clear();
            storage.clear();
        } catch (Throwable e) {
            logger.logError("clear e: " + e.getMessage());
        }
    }

    public boolean getBoolean(String $k1) {
        try {
            logger.logInfo("getBoolean key: " + $k1);
            Object value = cache.get($k1);
            // The instanceof check lets a cached value of another type fall through; e.g. after
            // setInt(k, 5), getLong(k) skips the cached Integer and calls storage.getLong(k).
            if (value != null && value instanceof Boolean) {
                return (boolean) value;
            }
            return storage.getBoolean($k1);
        } catch (Throwable e) {
            logger.logError("getBoolean e: " + e.getMessage());
            return false;
        }
    }

    public float getFloat(String $k1) {
        try {
            logger.logInfo("getFloat key: " + $k1);
            Object value = cache.get($k1);
            if (value != null && value instanceof Float) {
                return (float)value;
            }
            return storage.getFloat($k1);
        } catch (Throwable e) {
            logger.logError("getFloat e: " + e.getMessage());
            return 0;
        }
    }

    public int getInt(String $k1) {
        try {
            logger.logInfo("getInt key: " + $k1);
            Object value = cache.get($k1);
            if (value != null && value instanceof Integer) {
                return (int) value;
            }
            return storage.getInt($k1);
        } catch (Throwable e) {
            logger.logError("getInt e: " + e.getMessage());
            return 0;
        }
    }

    public long getLong(String $k1) {
        try {
            logger.logInfo("getLong key: " + $k1);
            Object value = cache.get($k1);
            if (value != null && value instanceof Long) {
                return (long) value;
            }
            return storage.getLong($k1);
        } catch (Throwable e) {
            logger.logError("getLong e: " + e.getMessage());
            return 0;
        }
    }

    public String getString(String $k1) {
        try {
            logger.logInfo("getString key: " + $k1);
            Object value = cache.get($k1);
            if (value != null && value instanceof String) {
                return (String) value;
            }
            return storage.getString($k1);
        } catch (Throwable e) {
            logger.logError("getString e: " + e.getMessage());
            return "";
        }
    }


    public void setBoolean(String $k1, boolean $v1) {
        try {
            logger.logInfo("setBoolean key: " + $k1 + ", value: " + $v1);
            // The cache is written before storage, so if storage.setBoolean throws, this instance
            // still answers later reads from the cached value.
            cache.put($k1, $v1);
            storage.setBoolean($k1, $v1);
        } catch (Throwable e) {
            logger.logError("setBoolean e: " + e.getMessage());
        }
    }

    public void setFloat(String $k1, float $v1) {
        try {
            logger.logInfo("setFloat key: " + $k1 + ", value: " + $v1);

            cache.put($k1, $v1);
            storage.setFloat($k1, $v1);
        } catch (Throwable e) {
            logger.logError("setFloat e: " + e.getMessage());
        }
    }

    public void setInt(String $k1, int $v1) {
        try {
            logger.logInfo("setInt key: " + $k1 + ", value: " + $v1);

            cache.put($k1, $v1);
            storage.setInt($k1, $v1);
        } catch (Throwable e) {
            logger.logError("setInt e: " + e.getMessage());
        }
    }

    public void setLong(String $k1, long $v1) {
        try {

            logger.logInfo("setLong key: " + $k1 + ", value: " + $v1);
            cache.put($k1, $v1);
            storage.setLong($k1, $v1);
        } catch (Throwable e) {
            logger.logError("setLong e: " + e.getMessage());
        }
    }

    public void setString(String $k1, String $v1) {
        try {

            logger.logInfo("setString key: " + $k1 + ", value: " + $v1);
            // ConcurrentHashMap rejects null values, so setString(k, null) throws here, is logged,
            // and leaves both the cache and storage unchanged.
            cache.put($k1, $v1);

            storage.setString($k1, $v1);
        } catch (Throwable e) {
            logger.logError("setString e: " + e.getMessage());
        }
    }


    @Override
    @Nullable
    public <T> List<T> getList(String $k1, Type $ct) {
        try {
            // Reads the JSON text through getString, so a cached string is preferred over storage;
            // any parse failure is caught and gives null.
            return JsonParser2.fromJsonType(getString($k1), $ct);
        } catch (Throwable e) {
            logger.logError("getList e: " + e.getMessage());
            return null;
        }
    }

    @Override
    @Nullable
    public <T> T getData(String $k1, Class<T> $ct) {
        try {
            // Takes a Class, which cannot carry generic parameters, so generic lists belong in
            // getList with a full Type.
            return JsonParser2.fromJson(getString($k1), $ct);
        } catch (Throwable e) {
            logger.logError("getData e: " + e.getMessage());
            return null;
        }
    }

    @Override
    public <T> void setData(String $k1, T $v1) {
        try {
            // Going through setString means the JSON text also lands in the cache, so a later
            // getData on this instance parses the cached string.
            setString($k1, JsonParser2.toJson($v1));
        } catch (Throwable e) {
            logger.logError("setData e: " + e.getMessage());
        }
    }

    @Override
    public <T> void setList(String $k1, List<T> $v1) {
        try {
            setString($k1, JsonParser2.toJson($v1));
        } catch (Throwable e) {
            logger.logError("setList e: " + e.getMessage());
        }
    }

}
