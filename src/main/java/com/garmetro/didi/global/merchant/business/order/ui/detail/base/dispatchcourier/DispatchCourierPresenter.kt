/*
 * Drives a courier-picking page: it turns a courier list into list rows for the view, fetches
 * couriers by keyword, and assigns a chosen rider to the order. Row clicks from the binder call
 * assignCourier, which shows a loading indicator, calls the assign RPC, records the outcome with
 * the tracking helper, and on success drops the order cache and closes the page. The initial list
 * and search results both pass through showCouriers, which hands the built rows to the view's
 * setListData. Each callback checks isDestroyed before touching the view, because the page may be
 * gone when the RPC returns.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier

import app.order.keys.CourierItem
import app.order.keys.DividerItem
import app.order.keys.ListItem
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.BaseResponseEntity
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

/**
 * isReassign is only passed on to tracking; isSearchMode decides whether a divider follows the
 * current courier here and whether the view starts empty.
 */
class DispatchCourierPresenter(val orderId: String?, val courierList: CourierListEntity?, val isReassign: Boolean = false, val isSearchMode: Boolean = false) : HostPagePresenter<DispatchCourierView>() {

    fun assignCourier(riderId: String?) {
        MerchantLoading.showDefault()
        OrderDomain.assignSelfRider(scopeContext, orderId, riderId, object : BaseRpcCallback<BaseResponseEntity>() {
            override fun onRpcSuccess(data: BaseResponseEntity?) {
                MerchantLoading.hide()
                // A null response counts as a failure.
                val isSuccess = data?.isSuccess() == true
                // Tracking runs before the isDestroyed check, so the result is recorded even when
                // the page has already been closed.
                MerchantTrackHelper.trackDispatchCourierResult(isReassign, isSuccess)
                if (isDestroyed()) return
                logicView?.showResultToast(isSuccess, data?.msg)
                if (isSuccess) {
                    clearCache()
                    logicView?.closePage()
                }
            }

            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
                MerchantTrackHelper.trackDispatchCourierResult(isReassign, false)
                // Apart from the base callback, a failure only hides the loading and records a
                // failed result; the view gets no call.
                if (isDestroyed()) return
            }
        })
    }

    // Drops the cached order so that it is loaded again after the courier changed
    fun clearCache() {
        OrderCacheManager.getInstance().deleteOrderDetail(orderId)
        OrderDataManager.getInstance().refreshAll(orderId)
    }

    fun searchCouriers(keyWord: String?) {
        OrderDomain.getSelfRiderList(scopeContext, orderId, keyWord, object : BaseRpcCallback<CourierListEntity>() {
            override fun onRpcSuccess(data: CourierListEntity?) {
                if (isDestroyed()) return

                showCouriers(data)
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed()) return

                logicView?.showRefreshError(ex.code, ex.message)
            }
        })
    }

    /**
     * Example: a non-blank current courier plus 3 couriers gives 5 rows outside search mode
     * (current, divider, 3 couriers) and 4 in search mode. Null data gives an empty list, which
     * clears the rows on screen.
     */
    fun showCouriers(data: CourierListEntity?) {
        val result = arrayListOf<ListItem>()
        if (data != null) {
            val currentCourier = data.currentCourier
            if (currentCourier != null && !currentCourier.isAllBlank()) {
                result.add(CourierItem(currentCourier, true))
                if (!isSearchMode && (data.couriers?.size ?: 0) > 0) {
                    result.add(DividerItem())
                }
            }
            data.couriers?.forEach {
                result.add(CourierItem(it))
            }
        }
        logicView?.setListData(result)
    }

}
