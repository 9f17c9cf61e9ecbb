/*
 * Hands out one FoundationStorage per scope and key, where the scope is global, the current city
 * or the current user. getStorage looks in the map for the scope; on a miss, createStorage builds
 * a FoundationStorageImpl named after scope, account id and key, and caches it. City and user
 * stores need an id from BridgeHost's account info; without one, a NoOpStorage is returned and not
 * cached. The typed get and set methods route through getStorage, and shortcuts such as
 * getBoolean2 and setString2 use the user scope.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.storage.internal;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.bridge.BridgeHost;
import account.AccountInfo;
import util.KeyUtil;
import util.Log2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * FoundationStorage 管理
 */
@SuppressLint({"FinalClass", "TypeName", "DeclarationOrder", "HideUtilityClassConstructor", "ConstantName"})
public class FoundationStorageManager {
    // Static lock shared by getStorage and createStorage. getStorage calls createStorage while
    // holding it, which works because Java monitors are reentrant, so lookup and creation for a
    // key happen as one step.
    public static final Object lock = new Object();
    public final Log2 log = Log2.INSTANCE;
    public final Map<String, FoundationStorage> globalStorages = new ConcurrentHashMap<>();
    public final Map<String, FoundationStorage> cityStorages = new ConcurrentHashMap<>();
    // These maps are keyed by the caller's key alone, not by id. A cached city or user store
    // therefore keeps the id it was built with until clearCity or clearUser empties its map.
    public final Map<String, FoundationStorage> userStorages = new ConcurrentHashMap<>();

    // Holder class: the JVM initializes INSTANCE when get is first called, giving one lazily
    // created manager without explicit locking.
    public static final class InnerHolder {
        private static final FoundationStorageManager INSTANCE = new FoundationStorageManager();

        private InnerHolder() {
        }

        public static FoundationStorageManager get() {
            return INSTANCE;
        }
    }

    public FoundationStorageManager() {
    }

    /**
     * get instance
     */
    public static FoundationStorageManager getInstance() {
        return InnerHolder.get();
    }

    // Drops the cached references only; the stored data stays, and a later getStorage rebuilds a
    // store over the same name.
    public void clearGlobalMap() {
        globalStorages.clear();
    }

    /**
     * 清空 global storage
     */
    public void clearGlobal() {
        // Each cached store is cleared before the map is emptied, so its data is removed as well,
        // unlike clearGlobalMap, which only forgets the objects.
        for (String key : globalStorages.keySet()) {
            FoundationStorage storage = globalStorages.get(key);
            if (storage != null) {
                storage.clear();
            }
        }
        clearGlobalMap();
    }

    public void clearUserMap() {
        userStorages.clear();
    }

    /**
     * 清空 user storage
     */
    public void clearUser() {
        for (String key : userStorages.keySet()) {
            FoundationStorage storage = userStorages.get(key);
            if (storage != null) {
                storage.clear();
            }
        }
        clearUserMap();
    }

    public void clearCityMap() {
        cityStorages.clear();
    }


    /**
     * 清空 city storage
     */
    public void clearCity() {
        for (String key : cityStorages.keySet()) {
            FoundationStorage storage = cityStorages.get(key);
            if (storage != null) {
                storage.clear();
            }
        }
        clearCityMap();
    }

    /**
     * 清除 storage 内容
     */
    public void clearOfType(@FoundationStorageType.Type int type, String key) {
        // getStorage may build the store on this call just so it can be cleared.
        getStorage(type, key).clear();
    }

    public void clear2(String key) {

        clearOfType(FoundationStorageType.USER, key);
    }


    /**
     * get bool by type
     */
    public boolean getBooleanOfType(@FoundationStorageType.Type int type, String key) {
        return getStorage(type, key).getBoolean(key);
    }

    public boolean getBoolean2(String key) {
        return getBooleanOfType(FoundationStorageType.USER, key);
    }

    /**
     * get data by type
     */
    @Nullable
    public <T> T getDataOfType(@FoundationStorageType.Type int type, String key, Class<T> cls) {
        return getStorage(type, key).getData(key, cls);
    }


    @Nullable
    public <T> T getData(String key, Class<T> cls) {
        return getDataOfType(FoundationStorageType.USER, key, cls);
    }


    @Deprecated
    public int getIntOfType(@FoundationStorageType.Type int type, String key) {
        return getStorage(type, key).getInt(key);
    }

    @Deprecated
    public int getInt2(String key) {
        return getIntOfType(FoundationStorageType.USER, key);
    }

    @Nullable
    public <T> List<T> getListOfType(@FoundationStorageType.Type int type, String key, Type cls) {
        return getStorage(type, key).getList(key, cls);
    }


    @Nullable
    public <T> List<T> getList(String key, Type cls) {
        return getListOfType(FoundationStorageType.USER, key, cls);
    }

    /**
     * get Long value
     */
    public long getLongOfType(@FoundationStorageType.Type int type, String key) {
        return getStorage(type, key).getLong(key);
    }

    public long getLong2(String key) {
        return getLongOfType(FoundationStorageType.USER, key);
    }


    // Returns the cached store for the scope and key, or creates one; it never returns null,
    // because createStorage returns a store on every path.
    public final FoundationStorage getStorage(@FoundationStorageType.Type int type, String key) {
        synchronized (lock) {
            log.info("getStorage type: " + type + ", key: " + key);
            String id = "";
            // Account info is read on every call; id stays empty for GLOBAL and when no account
            // info is available.
            AccountInfo accountInfo = BridgeHost.INSTANCE.getAccountInfo();
            FoundationStorage storage = null;
            switch (type) {
                case FoundationStorageType.GLOBAL:
                    storage = globalStorages.get(key);
                    break;
                case FoundationStorageType.CITY:
                    if (accountInfo != null) {
                        id = accountInfo.getCityId();
                    }
                    storage = cityStorages.get(key);
                    break;
                case FoundationStorageType.USER:
                    if (accountInfo != null) {
                        id = accountInfo.getUserId();
                    }
                    storage = userStorages.get(key);
                    break;
                // An unknown type finds no map, so createStorage gets an empty id and returns a
                // new, uncached NoOpStorage each time.
                default:
                    break;
            }
            if (storage == null) {
                storage = createStorage(id, type, key);
            }
            return storage;
        }
    }

    public String getStringOfType(@FoundationStorageType.Type
                                          int type, String key) {
        return getStorage(type, key).getString(key);
    }

    /**
     * @param id userId or city
     */
    public final FoundationStorage createStorage(String id, @FoundationStorageType.Type int type, String key) {
        synchronized (lock) {
            // There is one backing store per type, id and key. For example, type 2, id "42" and
            // key "cart" give type_2_id_42_name_cart. %d uses ASCII digits, so the name is the
            // same in every locale.
            String name = String.format(Locale.US, "type_%d_id_%s_name_%s", type, id, key);
            log.info("newStorage name: " + name);
            FoundationStorage storage = null;
            try {
                // City or user scope without an id gets a NoOpStorage instead of a named backing
                // store.
                if (type != FoundationStorageType.GLOBAL && KeyUtil.isEmpty(id)) {
                    storage = new NoOpStorage();
                } else {
                    storage = new FoundationStorageImpl(name);
                }
            } catch (Throwable e) {
                // Construction failures fall back to NoOpStorage, which is returned without being
                // cached, so a later call tries to build the real storage again.
                storage = new NoOpStorage();
                log.error("newStorage e: " + e.getMessage());
                return storage;
            }
            switch (type) {
                case FoundationStorageType.GLOBAL:
                    // Global stores are cached whatever the id. getStorage passes an empty id for
                    // them, so key "cfg" gives the name type_0_id__name_cfg.
                    globalStorages.put(key, storage);
                    break;
                case FoundationStorageType.CITY:
                    // An empty id leaves the NoOpStorage uncached, so once an id is available the
                    // next call builds and caches the real store.
                    if (!KeyUtil.isEmpty(id)) {
                        cityStorages.put(key, storage);
                    }
                    break;
                case FoundationStorageType.USER:
                    if (!KeyUtil.isEmpty(id)) {
                        userStorages.put(key, storage);
                    }
                    break;
                default:
                    break;
            }
            return storage;
        }
    }

    // Setters look up the store with the same key they write, so each key lives in its own backing
    // store.
    public void setBooleanOfType(@FoundationStorageType.Type int type, String key, boolean value) {
        getStorage(type, key).setBoolean(key, value);
    }

    public void setBoolean2(String key, boolean value) {
        setBooleanOfType(FoundationStorageType.USER, key, value);
    }

    public <T> void setDataOfType(@FoundationStorageType.Type int type, String key, T data) {
        getStorage(type, key).setData(key, data);
    }

    public <T> void setData2(String key, T data) {
        setDataOfType(FoundationStorageType.USER, key, data);
    }

    public void setIntOfType(@FoundationStorageType.Type int type, String key, int value) {
        getStorage(type, key).setInt(key, value);
    }

    public void setInt2(String key, int value) {
        setIntOfType(FoundationStorageType.USER, key, value);
    }

    public <T> void setListOfType(@FoundationStorageType.Type int type, String key, List<T> cls) {
        getStorage(type, key).setList(key, cls);
    }

    public <T> void setList(String key, List<T> cls) {
        setListOfType(FoundationStorageType.USER, key, cls);
    }

    public void setLongOfType(@FoundationStorageType.Type int type, String key, long value) {
        getStorage(type, key).setLong(key, value);
    }

    public void setLong2(String key, long value) {
        setLongOfType(FoundationStorageType.USER, key, value);
    }

    public void setStringOfType(@FoundationStorageType.Type int type, String key, String value) {
        getStorage(type, key).setString(key, value);
    }

    public void setString2(String key, String value) {
        setStringOfType(FoundationStorageType.USER, key, value);
    }
}
