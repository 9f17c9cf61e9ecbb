/*
 * Stores one IMContent per shop ID in MerchantStorageManager under a fixed type key, and delivers
 * it once to a registered callback. saveContent writes the entry and takeCachedContent reads it
 * and then clears it. dispatchCachedContent looks up the current shop from MerchantRepo and passes
 * any content it takes to the callback. If no callback is set, dispatch still clears the entry and
 * nothing receives it.
 */
package com.garmetro.didi.global.merchant.common.im

import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.common.im.model.IMContent
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager

/**
 * IM消息内容缓存管理类，用于存储和管理IM消息内容
 */
object IMContentCache {

    /**
     * Type key shared by the get, clear and set calls, so all three address the same storage slot
     * for a given shop.
     */
    private const val CACHE_TYPE_IM_CONTENT = 1

    private var contentCallback: ((IMContent) -> Unit)? = null

    fun setContentCallback(callback: (IMContent) -> Unit) {
        this.contentCallback = callback
    }

    /**
     * 获取缓存的IM消息内容
     * @param shopId 商户ID
     * @return 缓存的IMContent，如果没有则返回null
     */
    fun getCachedContent(shopId: String): IMContent? {
        return MerchantStorageManager.getInstance().getDataForType(
            CACHE_TYPE_IM_CONTENT, 
            shopId, 
            IMContent::class.java
        )
    }

    /**
     * 获取并清除缓存的IM消息内容（用于处理一次后需要清除的场景）
     * @param shopId 商户ID
     * @return 缓存的IMContent，如果没有则返回null
     */
    fun takeCachedContent(shopId: String): IMContent? {
        val content = getCachedContent(shopId)
        // The clear runs whether or not content was found, so the entry for this shop is gone
        // after any take.
        MerchantStorageManager.getInstance().clearStorage(CACHE_TYPE_IM_CONTENT, shopId)
        return content
    }

    /**
     * 缓存IM消息内容
     * @param shopId 商户ID
     * @param content IMContent消息内容
     */
    fun saveContent(shopId: String, content: IMContent) {
        MerchantStorageManager.getInstance().setDataForType(
            CACHE_TYPE_IM_CONTENT, 
            shopId, 
            content
        )
    }

    /**
     * 如果有缓存内容，则回调
     */
    fun dispatchCachedContent() {
        // With no current shop or a null shopId, the method returns before reading or clearing the
        // cache.
        val shop = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop()
        // 获取商户ID
        val shopId = shop?.shopId ?: return
        // 取出并清除缓存内容，如果有则回调
        val cachedContent = takeCachedContent(shopId)
        if (cachedContent != null) {
            contentCallback?.invoke(cachedContent)
        }
    }

    /**
     * 清除内容回调
     */
    fun clearContentCallback() {
        contentCallback = null
    }
}
