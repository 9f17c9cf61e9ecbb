/*
 * Backs a store-info screen by keeping a cached shop detail entity in step with the server and
 * pushing it to the view. onCreate subscribes to the shop-setting and operation-URL streams of
 * ShopOperationDomain, then requests a settings dispatch, fetches a growth reminder and shows the
 * current shop id. Settings emissions replace the cache and render detail, contacts, dish category
 * and tax info. Each edit shows loading, calls a domain RPC and, on success, writes the new value
 * into the cache and re-renders; edit callbacks return early once the presenter is destroyed. Both
 * subscriptions are released together in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt

import android.annotation.SuppressLint
import android.text.TextUtils

import app.repo.RepoProvider

import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.StoreGrowthRemindEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreChooseImagePage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfManager
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils

import logging.Logger2

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.util.Collections

@SuppressLint("MethodLength", "TypeName")
class KStoreInfoPresenter : KStoreInfoContract.Presenter() {

    private val logTag = "StoreInfoPresenterTAG"
    private val logger = Logger2.getLogger(logTag)
    private val disposables = CompositeDisposable()
    /**
     * Starts as an empty entity, so the getters below return its defaults until the first settings
     * emission or successful edit replaces it.
     */
    private var shopInfo: ShopDetailEntity = ShopDetailEntity()
    /**
     * Assigned only when renderContactList receives a non-null list; reading shopContactList
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mShopContactList: List<ShopContactEntity>

    override fun onCreate() {
        super.onCreate()
        // Both subscriptions are held in disposables so onDestroy can cancel them in one call.
        disposables.addAll(
            ShopOperationDomain.observeShopSettingInfo().subscribe {
                applySettingInfo(it)
            },
            ShopOperationDomain.observeOperationUrl().subscribe {
                renderDishCategory(it)
            }
        )
        refreshSettingInfo()
        reportNewStoreGrowthRemind()
        loadShopId()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable also disposes anything added later, so this presenter
        // cannot resubscribe after destruction.
        disposables.dispose()
    }

    override fun refreshSettingInfo() {
        ShopOperationDomain.dispatchToStorePlugin(scopeContext, null, null)
    }

    override fun onSelectStoreLocationPic(@StoreChooseImagePage.TypeCode type: Int, url: String?) {
        logicView?.showLoading()
        // Edits a clone, so shopInfo stays untouched if the submit fails; for example, type 1004
        // sets only shopSurroundings on the copy, and a code outside 1003 to 1005 submits the copy
        // unchanged.
        val cp = shopInfo.clone()
        when (type) {
            1003 -> cp.frontPhoto = url
            1004 -> cp.shopSurroundings = url
            1005 -> cp.shopEntrance = url
        }
        ShopOperationDomain.submitShopInfo(scopeContext, cp, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData?) {
                if (isDestroyed()) {
                    return
                }
                logicView?.hideLoading()
                // The edited copy becomes the cache only after the server accepts it.
                shopInfo = cp
                refreshInfo(shopInfo)
            }

            override fun onRpcFailure(ex: MRpcException) {
                // Here the base failure handling runs even after destruction, whereas the head and
                // logo callbacks check isDestroyed first.
                super.onRpcFailure(ex)
                if (isDestroyed()) {
                    return
                }
                logicView?.hideLoading()
            }
        })
    }

    override val head: String?
        get() = shopInfo.headImg

    override val logo: String?
        get() = shopInfo.logo

    override val storeFace: String?
        get() = shopInfo.frontPhoto

    override val buildingEntrance: String?
        get() = shopInfo.shopEntrance

    override val surroundings: String?
        get() = shopInfo.shopSurroundings

    override val shopContactList: List<ShopContactEntity>
        get() = mShopContactList

    override fun onSelectedHead(headUrl: String?) {
        logicView?.showLoading()
        ShopOperationDomain.requestOperationCode300(scopeContext, headUrl, object : BaseRpcCallback<Any?>() {
            override fun onRpcSuccess(data: Any?) {
                if (isDestroyed()) {
                    return
                }
                logicView?.hideLoading()
                // Unlike the location photos, the head URL is written into the cached entity in
                // place, and only once the request succeeds.
                shopInfo.headImg = headUrl
                refreshInfo(shopInfo)
            }

            override fun onRpcFailure(ex: MRpcException) {
                if (isDestroyed()) {
                    return
                }
                super.onRpcFailure(ex)
                logicView?.hideLoading()
            }
        })
    }

    override fun onSelectedLogo(logoUrl: String?) {
        logicView?.showLoading()
        ShopOperationDomain.requestOperationCode200(scopeContext, logoUrl, object : BaseRpcCallback<Any?>() {
            override fun onRpcSuccess(data: Any?) {
                if (isDestroyed()) {
                    return
                }
                logicView?.hideLoading()
                // Same pattern as the head: the logo changes in the cache only after success.
                shopInfo.logo = logoUrl
                refreshInfo(shopInfo)
            }

            override fun onRpcFailure(ex: MRpcException) {
                if (isDestroyed()) {
                    return
                }
                super.onRpcFailure(ex)
                logicView?.hideLoading()
            }
        })
    }

    /**
     * refreshInfo ignores a null shopInfo and renderContactList ignores a null list, so a partial
     * emission keeps the previous values on screen; the category is rendered only when
     * mainCategory is present.
     */
    private fun applySettingInfo(info: ShopSettingInfoEntity) {
        refreshInfo(info.shopInfo)
        renderContactList(info.bdContactInfo)
        info.mainCategory?.let { renderDishCategory(it.name) }
        updateTaxInfo(info.getTaxPayerInfo())
    }

    private fun renderContactList(list: List<ShopContactEntity>?) {
        if (list == null) {
            return
        }
        // The view gets a read-only wrapper, which still reflects any later changes made to the
        // list it wraps.
        mShopContactList = Collections.unmodifiableList(list)
        logicView?.showContactInfo(mShopContactList)
    }

    private fun renderDishCategory(operationUrl: String) {
        // An empty URL is skipped, so an empty stream value leaves the last shown category in
        // place.
        if (TextUtils.isEmpty(operationUrl)) {
            return
        }
        logicView?.showDishCategory(operationUrl)
    }

    private fun refreshInfo(shopDetailEntity: ShopDetailEntity?) {
        if (shopDetailEntity == null) {
            return
        }
        logger.info("refreshInfo $shopDetailEntity")
        // Settings emissions and successful edits all pass through here, so shopInfo is what every
        // getter reads.
        shopInfo = shopDetailEntity
        logicView?.showData(shopDetailEntity)
    }

    override fun editAddressDesc(desc: String?) {
        logicView?.showLoading()
        ShopOperationDomain.requestOperationUpdate(scopeContext, desc, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData?) {
                if (isDestroyed()) {
                    return
                }
                logicView?.hideLoading()
                // The address description is stored only after the update request succeeds,
                // matching the other edit paths.
                shopInfo.addrDesc = desc
                refreshInfo(shopInfo)
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed()) {
                    return
                }
                logicView?.hideLoading()
            }
        })
    }

    override val addressDesc: String?
        get() = shopInfo.addrDesc

    override val addressUrl: String?
        get() = shopInfo.addrLinkForUpdate

    /**
     * Public rather than an override, so it can also be called from outside the presenter.
     */
    fun updateTaxInfo(info: TaxInfoEntity) {
        logicView?.showTaxInfo(info)
    }

    private fun reportNewStoreGrowthRemind() {
        // The reminder dialog is built only when remindInfo.show equals 1; null data or a null
        // remindInfo shows nothing. This callback does not check isDestroyed.
        RepoProvider.getMerchantRepo().fetchShopSnapshot(scopeContext, 1, object : BaseRpcCallback<StoreGrowthRemindEntity?>() {
            override fun onRpcSuccess(data: StoreGrowthRemindEntity?) {
                if (data?.remindInfo?.show == 1) {
                    // The two lambdas report the reminder to tracking with false and true
                    // respectively as the second argument.
                    val model = LightNtfUtils.createEntityModel(data, {
                        MerchantTrackHelper.trackNewStoreGrowthRemind(1, false)
                    }, {
                        MerchantTrackHelper.trackNewStoreGrowthRemind(1, true)
                    })
                    LightNtfManager.showModel(model)
                }
            }

            override fun onFailure(exception: IOException?) {
                super.onFailure(exception)
                // A failure is only logged after the base handling; the view is not told.
                logger.error("eliminationOfGetNewStoreGrowthRemindReporting error: msg = $exception")
            }
        })

    }
    private fun loadShopId() {
        val repo = RepoFactory.getRepo(MerchantRepo::class.java)
        // The shop id is shown only when the repository has a current shop; otherwise the view
        // receives nothing.
        val shop = repo.getCurrentShop()
        if (shop != null) {
            logicView?.showShopId(shop.shopId)
        }
    }
}
