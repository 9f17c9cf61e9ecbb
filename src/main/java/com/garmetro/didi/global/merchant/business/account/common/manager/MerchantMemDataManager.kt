/*
 * Keeps the logged-in merchant account state in memory for one shared instance reached through
 * instance: the uid, merchant, contractor, shop, shop id and home-guide flag. Missing values are
 * filled lazily. hasUid reads them from MerchantLoginService, and hasShopId and isHomeGuideShown
 * read them from MerchantStorageManager type 1 keys. loadFromStorage restores them all at once
 * when the login service holds a uid other than "-1". Shop detail travels through a
 * BehaviorProcessor that must be installed with setShopInfoProcessor before setShopInfo emits
 * anything, and getShopInfo reads its latest value.
 */
package com.garmetro.didi.global.merchant.business.account.common.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant
import com.garmetro.didi.global.merchant.business.account.common.model.Shop
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager

import app.repo.RepoProvider

import logging.Logger2

import io.reactivex.processors.BehaviorProcessor

class MerchantMemDataManager {
    private val logger: Logger2 = Logger2.getLogger("MerchantDataManager")
    /**
     * Holds "" rather than "-1" when set through setUid, and an empty value means no logged-in
     * user.
     */
    var uid: String? = null
    var merchant: Merchant? = null
    var contractor: Contractor? = null
    var shop: Shop? = null
    var shopId: String? = null
    private var shopInfoProcessor: BehaviorProcessor<ShopDetail>? = null
    /**
     * Null means not yet known, so isHomeGuideShown falls back to storage.
     */
    var shownHomeGuide: Boolean? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // 更新 shop 相关数据
    fun updateShopId(shopId: String) {
        logger.info("updateShopId shopId: " + shopId)
        // The old shop's cache is cleared before the new id is kept in memory and persisted, so
        // hasShopId still finds the id after the memory fields are reset.
        MerchantStorageManager.getInstance().clearShopCache()
        setShopId(shopId)
        MerchantStorageManager.getInstance().setStringForType(1, "storage.account.shop.id", shopId)
    }

    fun  clearShopId() {
        // Only memory is cleared and the persisted id stays, so the next hasShopId call reloads
        // it.
        setShopId("")
    }

    fun  clearUid() {
        setUid("")
    }

    fun hasShopId(): Boolean {
        // For example, after clearShopId the shopId is "", so the stored id is read back; if
        // storage holds none either, false is returned.
        if (StringUtils.isEmpty(shopId)) {
            val shopStr: String = MerchantStorageManager.getInstance().getStringForType(1, "storage.account.shop.id")
            setShopId(shopStr)
        }
        return !StringUtils.isEmpty(shopId)
    }

    fun isHomeGuideShown(): Boolean {
        // Storage is read on every call while the field is null, and the result is not cached.
        return shownHomeGuide ?: MerchantStorageManager.getInstance().getBooleanForType(1,
            "storage.common.introduce.home.guide.shown")
    }

    fun hasUid(): Boolean {
        val serviceUid = MerchantLoginService.getInstance().getUid()
        if (StringUtils.isEmpty(uid)) {
            // The service is queried on each call, but its value replaces uid only when uid is
            // empty, with "-1" mapped to "".
            setUid(if ("-1" == serviceUid) "" else serviceUid)
        }
        return !StringUtils.isEmpty(uid)
    }

    public fun getShopInfo(): ShopDetail? {
        // Null until the processor is set and has emitted, or once it has terminated.
        return shopInfoProcessor?.value
    }


    // 更新 merchant 相关数据
    fun setContractor(model: Contractor?, isDontSync: Boolean = false) {
        logger.debug("setContractor: " + model?.toString())
        contractor = model
    }

    fun setMerchant(model: Merchant?, isDontSync: Boolean = false) {
        logger.debug("setMerchant: " + model?.toString())
        merchant = model
    }

    fun setShop(model: Shop?, isDontSync: Boolean = false) {
        logger.debug("setShop: " + model?.toString())
        shop = model
        if(model != null) {
            // A null model clears only the field, and nothing is pushed to the repo.
            RepoProvider.getMerchantRepo().pushCurrentShop(shop!!)
        }
    }

    fun setShopId(id: String?, isDontSync: Boolean = false) {
        logger.debug("setShopId: " + id)
        shopId = id
    }

    fun  setShopInfo(detail: ShopDetail?) {
        // Does nothing before setShopInfoProcessor is called, when the processor has completed, or
        // when detail is null.
        if (detail == null) return
        shopInfoProcessor?.takeIf {
            !it.hasComplete()
        }?.onNext(detail)
    }
    fun  setShopInfoProcessor(processor: BehaviorProcessor<ShopDetail>) {
        shopInfoProcessor = processor
    }

    fun updateShopOnlineStatus (data: ShopOnlineStatusEntity?) {
        if ( data != null){
            // A null entity is ignored; otherwise the entity and its own shopOnlineStatus are both
            // passed on.
            RepoProvider.getMerchantRepo().updateOnlineStatus(data, data.shopOnlineStatus)
        }
    }

    fun  setHomeGuideShown(isShownHomeGuide: Boolean) {
        shownHomeGuide = isShownHomeGuide
    }

    fun setUid(uidInfo: String?, isDontSync: Boolean = false) {
        logger.info("setUid Uid: $uidInfo")
        uid = uidInfo
        // Null input stays null, since equals on a null String? returns false.
        if (uidInfo.equals("-1")) {
            uid = ""
        }
    }

    fun loadFromStorage() {
        // If the login uid is empty or "-1", nothing is restored and the current fields stay as
        // they are.
        if (!TextUtils.isEmpty(MerchantLoginService.getInstance().uid) && !MerchantLoginService.getInstance().uid.equals("-1")) {
            setUid(MerchantLoginService.getInstance().uid)

            setMerchant(MerchantStorageManager.getInstance().getDataForType(1,
                "storage.account.merchant", Merchant::class.java))

            setContractor(MerchantStorageManager.getInstance().getData(
                "storage.account.contractor", Contractor::class.java))

            // Because this goes through setShop, a non-null stored shop is also pushed to the
            // merchant repo.
            setShop(MerchantStorageManager.getInstance().getData("storage.account.shop", Shop::class.java))
            setShopId(MerchantStorageManager.getInstance().getStringForType(
                1, "storage.account.shop.id"))
            setHomeGuideShown(MerchantStorageManager.getInstance().getBooleanForType(
                1, "storage.common.introduce.home.guide.shown"))
        }
    }

    object SingleInstance {
        /**
         * by lazy builds the instance on first access and is synchronized by default.
         */
        private val instanceHolder: MerchantMemDataManager by lazy { MerchantMemDataManager() }
        val instance: MerchantMemDataManager  get() {
            return instanceHolder
        }
    }

    companion object {
        val instance: MerchantMemDataManager get() = SingleInstance.instance
    }
}
