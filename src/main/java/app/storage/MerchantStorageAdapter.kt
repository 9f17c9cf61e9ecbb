/*
 * Implements StorageService by forwarding every call to the MerchantStorageManager singleton. Each
 * Long type code is narrowed with toInt before use. In the clearing methods, codes 0, 1 and 2
 * select the global, user and shop stores. Doubles are stored as text, while the Int-named
 * accessors carry Long values.
 */
package app.storage

import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager
import storage.StorageService
import com.didi.global.merchant.foundation.utility.utils.StringUtils

class MerchantStorageAdapter : StorageService {
    override fun clearMemCacheByType(type: Long) {
        // Codes outside 0..2 match no branch and clear nothing; toInt keeps only the low 32 bits,
        // so 4294967296L becomes 0 and clears the global map.
        when (type.toInt()) {
            0 -> MerchantStorageManager.getInstance().clearGlobalStorageMap()
            1 -> MerchantStorageManager.getInstance().clearUserStorageMap()
            2 -> MerchantStorageManager.getInstance().clearShopStorageMap()
        }
    }

    /**
     * Same three in-memory maps as codes 0, 1 and 2 above, cleared in that order.
     */
    override fun clearAllMemCache() {
        MerchantStorageManager.getInstance().clearGlobalStorageMap()
        MerchantStorageManager.getInstance().clearUserStorageMap()
        MerchantStorageManager.getInstance().clearShopStorageMap()
    }

    /**
     * Same code mapping as clearMemCacheByType, but it calls the manager's storage-clearing
     * methods; unknown codes do nothing.
     */
    override fun removeByType(type: Long) {
        when(type.toInt()) {
            0 -> MerchantStorageManager.getInstance().clearGlobalStorages()
            1 -> MerchantStorageManager.getInstance().clearUidStorage()
            2 -> MerchantStorageManager.getInstance().clearShopCache()
        }
    }

    override fun remove(type: Long, key: String?) {
        MerchantStorageManager.getInstance().clearStorage(type.toInt(), key)
    }

    override fun setDouble(type: Long, key: String?, value: Double) {
        // For example, 1.5 is stored as "1.5", and getDouble parses it back.
        MerchantStorageManager.getInstance().setStringForType(type.toInt(), key, value.toString())
    }

    override fun getDouble(type: Long, key: String?): Double {
        val result = MerchantStorageManager.getInstance().getStringForType(type.toInt(), key)
        if (StringUtils.isNotEmpty(result)) {
            return result.toDouble()
        }
        return 0.0
    }

    override fun setInt(type: Long, key: String?, value: Long) {
        // The Long value is passed through setLongForType unchanged, so getInt returns the full
        // Long.
        MerchantStorageManager.getInstance().setLongForType(type.toInt(), key, value)
    }

    override fun getInt(type: Long, key: String?): Long {
        return MerchantStorageManager.getInstance().getLongForType(type.toInt(), key)
    }

    override fun setString(type: Long, key: String?, value: String?) {
        MerchantStorageManager.getInstance().setStringForType(type.toInt(), key, value)
    }

    override fun getString(type: Long, key: String?): String {
        return MerchantStorageManager.getInstance().getStringForType(type.toInt(), key)
    }

    override fun setBoolean(type: Long, key: String?, value: Boolean) {
        MerchantStorageManager.getInstance().setBooleanForType(type.toInt(), key, value)
    }

    override fun getBoolean(type: Long, key: String?): Boolean {
        return MerchantStorageManager.getInstance().getBooleanForType(type.toInt(), key)
    }

}
