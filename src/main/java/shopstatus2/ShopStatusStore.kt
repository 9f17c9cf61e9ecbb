/*
 * Reads and writes the shop online status under one storage key; reads never return null, because
 * a missing entry yields a default entity.
 */
package shopstatus2

import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager

class ShopStatusStore {
    fun getShopStatus(): ShopOnlineStatusEntity {
        return MerchantStorageManager.getInstance().getData("storage.account.shop.status",
            ShopOnlineStatusEntity::class.java) ?: ShopOnlineStatusEntity()
    }

    /**
     * Reads storage again on each call rather than caching.
     */
    fun getStatusCode(): Int = getShopStatus().shopOnlineStatus

    fun saveShopStatus(statusEntity: ShopOnlineStatusEntity) {
        MerchantStorageManager.getInstance().setData3("storage.account.shop.status", statusEntity)
    }
}
