/*
 * Drives the multiple-shop page. initData fetches the shop list and flattens every contractor's
 * shops into shopItems. It forces the logged-in shop to selected and tells the view whether all
 * shops are selected. The selection methods mutate the shared entities in shopItems and ask the
 * view to redraw. submitStore chains three steps: collect the selected ids, call fetchShopLicense
 * with them, then check online status. If some shops are offline, their ids go into onlineShopIds
 * and a dialog is shown; onlineShops later sends them or simply finishes.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.presenter

import multipleshop.MultipleShopEntity
import multipleshop.MultipleShopListEntity
import model.SelectedMultiShopListEntity
import model.ShopOnlineCheckEntity
import app.repo.RepoProvider
import openclose.ShopOpenCloseEntity
import com.didi.common.map.util.CollectionUtil
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger

/**
 * <pre>
 *     desc : 多门店
 * </pre>
 */
class MultipleShopPresenter : MultipleShopContract.Presenter() {

    private val logger = Logger.getLogger("MultipleShop")
    //门店数据
    private var shopItems = mutableListOf<MultipleShopEntity>()
    //准备提交的门店id
    private val selectedShopIds = mutableListOf<String>()
    private val merchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)

    /**
     * Starts empty and is set only by checkOnlineStatus when not all shops are online; onlineShops
     * reads it when called with true.
     */
    private var onlineShopIds: List<String> = ArrayList()
    /**
     * 处理门店显示隐藏
     */
    override fun handleStoreShowStatus(isShow: Boolean) {
        // Only shops with shopIsBanned == 1 change visibility; all others keep their isShow. The
        // whole list is redrawn because any row may have changed.
        for (i in 0 until shopItems.size) {
            val item: MultipleShopEntity = shopItems[i]
            if (item.shopIsBanned==1) {
                logger.info("handleStoreShowStatus multiple is $item")
                item.isShow = isShow
            }
        }
        logicView?.notifyListView()
    }


    override fun onCreate() {
    }

    /**
     * shopItems is rebuilt from scratch on each fetch. result is dereferenced with !!, so a null
     * success result throws here even though the header step skipped it. Example: contractors
     * holding 3 and 2 shops give 5 rows, in contractor order.
     */
    private fun refreshShops(result: MultipleShopListEntity?) {
        shopItems.clear()
        if (!CollectionUtil.isEmpty(result!!.contractors)) {
            for (i in result.contractors.indices) {
                shopItems.addAll(result.contractors.get(i).shops)
            }
        }
        //没有数据
        if (shopItems.isEmpty()) {
            logicView?.showEmpty()
        } else {
            var isAllSelected = true
            for (shopItem in shopItems) {
                // The logged-in shop is marked selected before the all-selected test, so it counts
                // toward select-all. Example: three shops arrive with flags 0, 1, 1, and the first
                // is the current shop; it becomes 1 and isAllSelected stays true.
                if (RepoProvider.getMerchantRepo().currentShop?.shopId == shopItem.shopId) {
                    shopItem.isSelected = 1
                }
                if (shopItem.isSelected != 1) {
                    isAllSelected = false
                }
            }
            logicView?.setIsAllSelected(isAllSelected)
            logicView?.showData(shopItems)
        }
    }

    override fun initData() {
        MerchantTrackHelper.trackMonitorBasic("multiple_shops", 0, "")
        merchantRepo.fetchBadgeSummary(
                scopeContext,
                object : BaseRpcCallback<MultipleShopListEntity?>() {
                    override fun onRpcSuccess(result: MultipleShopListEntity?) {
                        // The response can arrive after the page is destroyed; returning early
                        // keeps the view from being touched then.
                        if (isDestroyed) {
                            return
                        }
                        result?.let {
                            it.shopInfo?.let { header ->
                                logicView?.showHeaderData(header)
                            }
                        }
                        // 刷新数据
                        refreshShops(result)
                    }

                    override fun onRpcFailure(ex: MRpcException) {
                        super.onRpcFailure(ex)
                        if (isDestroyed) {
                            return
                        }
                        MerchantTrackHelper.trackMonitorBasic("multiple_shops_error", ex.code, ex.message)
                        logger.info("多门店列表获取失败：%s", ex.message)
                        logicView?.showError(ex.code, ex.message)
                    }
                }
        )
    }

    override fun setIsAllSelected(isSelected: Boolean) {
        // The logged-in shop is skipped, so clearing select-all leaves it selected, in line with
        // its disabled row in the binder.
        shopItems.filter { RepoProvider.getMerchantRepo().currentShop?.shopId != it.shopId }.forEach {
            it.isSelected = if (isSelected) 1 else 0
        }
        logicView?.notifyListView()
    }

    /**
     * This method never changes data.isSelected, so the flag must already be set. It only
     * recomputes select-all over every shop and refreshes that one row.
     */
    override fun setIsItemSelected(data: MultipleShopEntity) {
        var isAllSelected = true
        for (shopItem in shopItems) {
            if (shopItem.isSelected != 1) {
                isAllSelected = false
            }
        }
        // 刷新页面
        logicView?.notifyItemChanged(data)
        logicView?.setIsAllSelected(isAllSelected)
    }

    override fun onlineShops(isChecked: Boolean) {
        // Every path here ends in finish. With false the page closes at once. With true it closes
        // after the online request succeeds or fails, and the loading indicator is hidden first.
        if (isChecked) {

            MerchantTrackHelper.trackMonitorBasic("multiple_shop_online", 0, "")
            MerchantLoading.showDefault()

            merchantRepo.requestSubmitList(scopeContext,onlineShopIds as ArrayList<String>,
                    object : BaseRpcCallback<ShopOpenCloseEntity>(){
                        override fun onRpcSuccess(data: ShopOpenCloseEntity?) {
                            MerchantLoading.hide()
                            if (isDestroyed) {
                                return
                            }
                            logicView?.finish()
                        }

                        override fun onRpcFailure(ex: MRpcException?) {
                            super.onRpcFailure(ex)
                            MerchantLoading.hide()
                            if (isDestroyed) {
                                return
                            }
                            MerchantTrackHelper.trackMonitorBasic("multiple_shop_online_error", ex?.code ?: -1, ex?.message ?: "")
                            logger.info("上线离线店铺失败：%s", ex?.message)
                            logicView?.finish()
                        }

                    })
        } else {
            logicView?.finish()
        }
    }

    override fun submitStore() {

        MerchantTrackHelper.trackMultiStoreSubmitClick()

        MerchantLoading.showDefault()
        // Ids are rebuilt from the current flags on each submit, so repeated submits never carry
        // ids from an earlier selection.
        selectedShopIds.clear()
        // 添加这些选中的
        for (i in 0 until shopItems.size) {
            if (shopItems.get(i).isSelected == 1) {
                selectedShopIds.add(shopItems.get(i).shopId)
            }
        }

        MerchantTrackHelper.trackMultiStoreSelect(selectedShopIds.size)
        merchantRepo.fetchShopLicense(scopeContext, selectedShopIds, object :
                BaseRpcCallback<SelectedMultiShopListEntity?>() {
            override fun onRpcSuccess(data: SelectedMultiShopListEntity?) {
                // A null or empty shopIdList ends the flow and closes the page without an online
                // check. Otherwise the loading indicator stays up until checkOnlineStatus hides
                // it.
                if (CollectionUtil.isEmpty(data?.shopIdList)) {
                    MerchantLoading.hide()
                    logicView?.finish()
                } else {
                    var list = data!!.shopIdList
                    checkOnlineStatus(list!!)
                }
            }

            // On failure only the loading indicator is hidden. The page stays open and the current
            // selection in shopItems is kept.
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
            }
        })
    }

    private fun checkOnlineStatus(shopIdList: MutableList<String>) {
        merchantRepo.checkShopOnline(scopeContext, shopIdList, object : BaseRpcCallback<ShopOnlineCheckEntity?>() {
            override fun onRpcSuccess(data: ShopOnlineCheckEntity?) {
                MerchantLoading.hide()
                if (isDestroyed) {
                    return
                }
               // Any isAllOnline other than 1, for example 0, stores the offline ids and shows the
               // dialog instead of finishing. data is dereferenced with !!, so a null result
               // throws.
               if (data!!.isAllOnline != 1) {
                   onlineShopIds = data.offLineShopIdList
                   logicView?.showOnlineShopDialog()
               } else {
                   logicView?.finish()
               }
            }

            // A failed online check is logged and tracked, and the page still finishes.
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
                if (isDestroyed) {
                    return
                }
                MerchantTrackHelper.trackMonitorBasic("multiple_shops_submit_error", ex.code, ex.message)
                logger.info("获取多门店在线状态失败：%s", ex.message)
                logicView?.finish()
            }

        })
    }
}
