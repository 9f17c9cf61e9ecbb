/*
 * Maps a level (GLOBAL, USER or SHOP) and a key to a KeyValueStorage, keeping one
 * ConcurrentHashMap of storages per level. Each typed call goes through getStorage, which looks
 * the key up in that level's map and otherwise calls createStorage. The key is used both in the
 * storage's name and as the entry key inside it. USER and SHOP storages are named with the uid or
 * shop id read from MerchantMemDataManager, and cached ones are found by key alone. A user or shop
 * switch therefore has to clear the maps before old storages stop being returned. The unsuffixed
 * helpers and those ending in 3 all target SHOP.
 */
package com.garmetro.didi.global.merchant.common.storage;

import android.annotation.SuppressLint;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.common.monitor.MerchantFunctionMonitor;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads and writes key-value storages on three levels (global, user, shop).
 * Storages are created on demand and cached per key.
 */
@SuppressLint({"FinalClass", "TypeName", "DeclarationOrder", "HideUtilityClassConstructor", "ConstantName"})
public class MerchantStorageManager {
    public StorageLogger logger;

    // Held by createStorage and clearUidStorage; Java monitors are reentrant, so clearUidStorage
    // can reach createStorage through clearStorage while holding it. The lookups in getStorage do
    // not take it.
    public static final Object LOCK = new Object();

    public Map<String, KeyValueStorage> globalStorages;
    public Map<String, KeyValueStorage> userStorages;
    public Map<String, KeyValueStorage> shopStorages;

    public MerchantStorageManager() {
        logger = StorageLogger.create();
        globalStorages = new ConcurrentHashMap<>();
        userStorages = new ConcurrentHashMap<>();
        shopStorages = new ConcurrentHashMap<>();
    }

    // The JVM initialises InnerHolder, and with it INSTANCE, once on the first getInstance call,
    // so every caller receives the same manager.
    public static final class InnerHolder {
        private static final MerchantStorageManager INSTANCE = new MerchantStorageManager();

        private InnerHolder() {
        }

        public static MerchantStorageManager getInstance() {
            return INSTANCE;
        }
    }

    public static MerchantStorageManager getInstance() {
        return MerchantStorageManager.InnerHolder.getInstance();
    }

    public void setIntForType(@StorageType.Type int $level, String $k1, int $v1) {
        getStorage($level, $k1).setInt($k1, $v1);
    }

    public void setInt3(String $k1, int $v) {
        setIntForType(StorageType.SHOP, $k1, $v);
    }

    public <T> void setListForType(@StorageType.Type int $level, String $k1, List<T> $v1) {
        getStorage($level, $k1).setList($k1, $v1);
    }

    public <T> void setList(String $k, List<T> $v) {
        setListForType(StorageType.SHOP, $k, $v);
    }

    public void setLongForType(@StorageType.Type int $level, String $k1, long $v1) {
        getStorage($level, $k1).setLong($k1, $v1);
    }

    public void setLong3(String $k1, long $v1) {
        setLongForType(StorageType.SHOP, $k1, $v1);
    }

    public void setStringForType(@StorageType.Type int $level, String $k1, String $v1) {
        getStorage($level, $k1).setString($k1, $v1);
    }

    public void setString3(String $k1, String $v1) {
        setStringForType(StorageType.SHOP, $k1, $v1);
    }

    public void clearGlobalStorageMap() {
        // Drops only the cached references; data already written stays in the storages, and the
        // next getStorage call rebuilds them.
        globalStorages.clear();
    }

    // Unlike clearGlobalStorageMap, calls clear on every cached global storage before emptying the
    // map.
    public void clearGlobalStorages() {
        Set<String> keys = globalStorages.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            KeyValueStorage storage = globalStorages.get(iterator.next());
            if (storage != null) {
                storage.clear();
            }
        }
        globalStorages.clear();
    }

    public void clearShopStorageMap() {
        shopStorages.clear();
    }

    /**
     * 清理门店相关的缓存
     */
    public void clearShopCache() {
        shopStorages.clear();
        // With the map emptied, the next SHOP access runs createStorage again with whatever shop
        // id MerchantMemDataManager then returns.
        MerchantMemDataManager.Companion.getInstance().clearShopId();
    }

    public void clearUserStorageMap() {
        userStorages.clear();
    }

    public void clearUidStorage() {
        synchronized (LOCK) {
            logger.logInfo("clearUidStorage");

            // Must come before userStorages.clear and clearUid because getStorage names USER
            // storages by the current uid; afterwards the same call would reach a different
            // storage.
            clearStorage(StorageType.USER, StorageKeys.ACCOUNT_SHOP_ID);

            userStorages.clear();

            MerchantMemDataManager.Companion.getInstance().clearUid();

            clearShopCache();
        }
    }

    public boolean getBooleanForType(@StorageType.Type int $level, String $k) {
        return getStorage($level, $k).getBoolean($k);
    }

    public boolean getBoolean3(String $k) {
        return getBooleanForType(StorageType.SHOP, $k);
    }


    @Nullable
    public <T> T getDataForType(@StorageType.Type int $level, String $k, Class<T> $ct) {
        return getStorage($level, $k).getData($k, $ct);
    }


    @Nullable
    public <T> T getData(String $k, Class<T> $ct) {
        return getDataForType(StorageType.SHOP, $k, $ct);
    }

    @Deprecated
    public int getIntForType(@StorageType.Type int $level, String $k) {
        return getStorage($level, $k).getInt($k);
    }

    @Deprecated
    public int getInt3(String $k) {
        return getIntForType(StorageType.SHOP, $k);
    }

    @Nullable
    public <T> List<T> getListForType(@StorageType.Type int $level, String $k, Type $ct) {
        return getStorage($level, $k).getList($k, $ct);
    }


    @Nullable
    public <T> List<T> getList(String $k, Type $ct) {
        return getListForType(StorageType.SHOP, $k, $ct);
    }

    public long getLongForType(@StorageType.Type int $level, String $k) {
        return getStorage($level, $k).getLong($k);
    }

    public long getLong3(String $k) {
        return getLongForType(StorageType.SHOP, $k);
    }

    // For an unknown level nothing is cached, so createStorage runs again on every call for it.
    public final KeyValueStorage getStorage(@StorageType.Type int $level, String $hashcodeKey) {
        logger.logInfo("getStorage type: " + $level + ", key: " + $hashcodeKey);
        String uid = "";
        KeyValueStorage storage;
        switch ($level) {
            case StorageType.SHOP:
                uid = MerchantMemDataManager.Companion.getInstance().getShopId();

                storage = shopStorages.get($hashcodeKey);
                break;
            case StorageType.USER:
                uid = MerchantMemDataManager.Companion.getInstance().getUid();

                storage = userStorages.get($hashcodeKey);
                break;
            case StorageType.GLOBAL:
                storage = globalStorages.get($hashcodeKey);
                break;
            default:
                storage = null;
                break;
        }
        // check storage and create new
        if (storage == null) {
            storage = createStorage(uid, $level, $hashcodeKey);
        }
        return storage;
    }

    public String getStringForType(@StorageType.Type int $level, String $k) {
        return getStorage($level, $k).getString($k);
    }

    public final KeyValueStorage createStorage(String $uid, @StorageType.Type int $level, String $hashcodeKey) {
        synchronized (LOCK) {
            String $storageNameFormat = "type_%d_id_%s_name_%s";
            // Example: level 2, shop id s1 and key storage.account.shop give
            // type_2_id_s1_name_storage.account.shop; Locale.US keeps the %d digits ASCII on any
            // device locale.
            String storageName = String.format(Locale.US, $storageNameFormat, $level, $uid, $hashcodeKey);
            logger.logInfo("newStorage name: " + storageName);
            KeyValueStorage storage = null;
            try {

                // USER and SHOP storages need an id; without one, a NoOpStorage is returned so
                // nothing is written under an unnamed user or shop.
                if ($level != StorageType.GLOBAL && StringUtils.isEmpty($uid)) {
                    storage = new NoOpStorage();
                } else {
                    storage = new MerchantStorageImpl(storageName);

                }
            } catch (Throwable e) {
                // Construction failures also yield a NoOpStorage, which the switch below still
                // caches when the level and id allow.
                storage = new NoOpStorage();
                logger.logError("newStorage e: " + e.getMessage());
            }

            switch ($level) {
                case StorageType.SHOP:
                    // The id is read again here, and the storage is cached only when an id is
                    // present and is still the one the storage was named for. A NoOpStorage made
                    // before login is therefore not reused once the id is set.
                    if (!StringUtils.isEmpty($uid)
                            && $uid.equals(MerchantMemDataManager.Companion.getInstance().getShopId())) {
                        shopStorages.put($hashcodeKey, storage);
                    }
                    break;
                case StorageType.USER:
                    if (!StringUtils.isEmpty($uid)
                            && $uid.equals(MerchantMemDataManager.Companion.getInstance().getUid())) {
                        userStorages.put($hashcodeKey, storage);
                    }
                    break;
                case StorageType.GLOBAL:
                    // GLOBAL storages are cached with no id check, including a NoOpStorage from a
                    // failed construction.
                    globalStorages.put($hashcodeKey, storage);
                    break;
                default:
                    break;
            }
            // record storages created on the main thread during application start
            if (MerchantFunctionMonitor.Companion.isApplicationStartProcess() &&
                    Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // Records the key, not the full storage name.
                MerchantFunctionMonitor.Companion.getSlowSpMap().add($hashcodeKey);
            }
            return storage;
        }
    }

    public void clearStorage(@StorageType.Type int $level, String $k) {
        // A key with no storage yet gets one created first, then cleared.
        getStorage($level, $k).clear();
    }

    public void clearShopStorage(String $k) {
        getStorage(StorageType.SHOP, $k).clear();
    }

    public void setBooleanForType(@StorageType.Type int $level, String $k, boolean $v1) {
        getStorage($level, $k).setBoolean($k, $v1);
    }


    public void setBoolean3(String $k1, boolean $v1) {
        setBooleanForType(StorageType.SHOP, $k1, $v1);
    }

    public <T> void setDataForType(@StorageType.Type int $level, String $k, T $v) {
        getStorage($level, $k).setData($k, $v);
    }

    public <T> void setData3(String $k, T $v) {
        setDataForType(StorageType.SHOP, $k, $v);
    }


}
