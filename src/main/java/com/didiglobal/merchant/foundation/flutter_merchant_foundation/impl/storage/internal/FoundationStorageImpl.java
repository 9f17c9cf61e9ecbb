/*
 * Persists typed key-value pairs for one named store, keeping a ConcurrentHashMap in front of a
 * BaseStorage backing store. Each setter writes the value to the map and then to the backing
 * store. Each primitive getter returns a cached value of the exact boxed type and otherwise reads
 * the backing store. Objects and lists are kept as JSON strings through setString and getString.
 * None of the storage methods throws: any Throwable is logged, and getters return false, 0, an
 * empty string or null.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.storage.internal;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.json2.JsonParser2;
import com.didi.foundation.sdk.storage.BaseStorage;
import util.Log2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * FoundationStorage 实现
 */
public class FoundationStorageImpl implements FoundationStorage {

    public final String name;
    public final BaseStorage storage;
    public final Log2 log = Log2.INSTANCE;
    /**
     * Holds only values written through this instance since it was built; it starts empty, so
     * earlier values come from the backing store. Lookups match the boxed type exactly: after
     * setInt("n", 5), getLong("n") misses the cached Integer and asks the backing store.
     */
    public final Map<String, Object> cache = new ConcurrentHashMap<>();

    /**
     * 初始化
     *
     * @param name name
     */
    public FoundationStorageImpl(String name) {
        super();
        this.name = name;
        // The backing store is created with the given name, String.class and true. Its two
        // Parcelable setData overloads are overridden to do nothing, so calls to them store
        // nothing.
        this.storage = new BaseStorage(name, String.class, true) {
            @Override
            public void setData(Parcelable data) {
            }

            @Override
            public void setData(String data, Parcelable data2) {
            }


        };
    }

    @Override
    public void clear() {
        try {
            log.info("clear name: " + name);
            // The cache is emptied first, so if storage.clear throws, reads fall through to
            // whatever the backing store still holds.
            cache.clear();
            storage.clear();
        } catch (Throwable e) {
            log.error("clear e: " + e.getMessage());
        }
    }

    @Override
    public boolean getBoolean(String key) {
        try {
            log.info("getBoolean key: " + key);
            Object result = cache.get(key);
            if (result != null && result instanceof Boolean) {
                return (Boolean) result;
            }
            return storage.getBoolean(key);
        } catch (Throwable e) {
            log.error("getBoolean e: " + e.getMessage());
            return false;
        }
    }

    @Nullable
    @Override
    public <T> List<T> getList(String key, Type type) {
        try {
            // Reads the JSON text through getString, so a cached string is used when present, then
            // parses it with the caller's Type; a parse failure yields null.
            return JsonParser2.fromJsonType(getString(key), type);
        } catch (Throwable e) {
            log.error("getList e: " + e.getMessage());
            return null;
        }
    }

    @Override
    public float getFloat(String key) {
        try {
            log.info("getFloat key: " + key);
            Object result = cache.get(key);
            if (result != null && result instanceof Float) {
                return (Float) result;
            }
            return storage.getFloat(key);
        } catch (Throwable e) {
            log.error("getFloat e: " + e.getMessage());
            return 0f;
        }
    }

    @Nullable
    @Override
    public <T> T getData(String key, Class<T> cls) {
        try {
            // Same path as getList, but parses into the given class.
            T result = JsonParser2.fromJson(getString(key), cls);
            return result;
        } catch (Throwable e) {
            log.error("getData e: " + e.getMessage());
            return null;
        }
    }

    @Override
    public int getInt(String key) {
        try {
            log.info("getInt key: " + key);
            Object result = cache.get(key);
            if (result != null && result instanceof Integer) {
                return (Integer) result;
            }
            return storage.getInt(key);
        } catch (Throwable e) {
            log.error("getInt e: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public long getLong(String key) {
        try {
            log.info("getLong key: " + key);
            Object result = cache.get(key);
            if (result != null && result instanceof Long) {
                return (Long) result;
            }
            return storage.getLong(key);
        } catch (Throwable e) {
            log.error("getLong e: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public String getString(String key) {
        try {
            log.info("getString key: " + key);
            Object result = cache.get(key);
            if (result != null && result instanceof String) {
                return (String) result;
            }
            return storage.getString(key);
        } catch (Throwable e) {
            log.error("getString e: " + e.getMessage());
            return "";
        }
    }

    @Override
    public void setBoolean(String key, boolean value) {
        try {
            log.info("setBoolean key: " + key + ", value: " + value);
            // The cache is updated before the backing write, so if that write throws, this
            // instance still returns the new value.
            cache.put(key, value);
            storage.setBoolean(key, value);
        } catch (Throwable e) {
            log.error("setBoolean e: " + e.getMessage());
        }
    }

    @Override
    public <T> void setList(String key, List<T> data) {
        try {
            // The list is serialized to JSON and stored as a string under the same key, so
            // getString on that key returns the JSON text; if serialization throws, nothing is
            // written.
            setString(key, JsonParser2.toJson(data));
        } catch (Throwable e) {
            log.error("setList e: " + e.getMessage());
        }
    }

    @Override
    public <T> void setData(String key, T data) {
        try {
            setString(key, JsonParser2.toJson(data));
        } catch (Throwable e) {
            log.error("setData e: " + e.getMessage());
        }
    }

    @Override
    public void setFloat(String key, float value) {
        try {
            log.info("setFloat key: " + key + ", value: " + value);
            cache.put(key, value);
            storage.setFloat(key, value);
        } catch (Throwable e) {
            log.error("setFloat e: " + e.getMessage());
        }
    }

    @Override
    public void setInt(String key, int value) {
        try {
            log.info("setInt key: " + key + ", value: " + value);
            cache.put(key, value);
            storage.setInt(key, value);
        } catch (Throwable e) {
            log.error("setInt e: " + e.getMessage());
        }
    }

    @Override
    public void setLong(String key, long value) {
        try {
            log.info("setLong key: " + key + ", value: " + value);
            cache.put(key, value);
            storage.setLong(key, value);
        } catch (Throwable e) {
            log.error("setLong e: " + e.getMessage());
        }
    }

    @Override
    public void setString(String key, String value) {
        try {
            log.info("setString key: " + key + ", value: " + value);
            // A null key makes ConcurrentHashMap throw, so nothing is written to storage and only
            // an error is logged. A null value removes the cached entry.
            if (value == null) {
                // ConcurrentHashMap rejects null values, so the entry is dropped and reads fall
                // through to whatever the backing store returns for the key.
                cache.remove(key);
            } else {
                cache.put(key, value);
            }
            storage.setString(key, value);
        } catch (Throwable e) {
            log.error("setString e: " + e.getMessage());
        }
    }
}
