/*
 * Turns search and load-more requests into paged order search calls and feeds the results into the
 * shared result list. Both entry points go through queryOrders. A new search resets the page
 * counter, and the callback advances it after each successful response. The page number then
 * decides whether results replace or extend the list, and which kind of error is shown.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.search

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderListResult
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultPresenter
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class OrderHistorySearchPresenter :
    SearchResultPresenter<OrderListItemEntity, OrderHistorySearchResultView>() {
    /**
     * Next page to request. It is reset to 1 for a new search and incremented only on success, so
     * a failed page is requested again with the same number.
     */
    private var page = 1;
    private fun queryOrders(
        key: String,
        lastData: OrderListItemEntity?
    ): Rpc<*, *> {
        MerchantTrackHelper.trackHistorySearch(key)
        // A new search (no previous item) starts again from the first page
        if (lastData == null) {
            page = 1
        }
        return OrderDomain.searchOrders(
            scopeContext,
            key,
            page,
            object : BaseRpcCallback<OrderListResult>() {
                override fun interceptError(ex: MRpcException): Boolean {
                    return true
                }

                override fun onRpcSuccess(data: OrderListResult?) {
                    // The response can arrive after the presenter is destroyed, so its results are
                    // dropped at that point.
                    if (isDestroyed) {
                        return
                    }
                    logicView?.switchLayoutVersion(data?.isGatedLaunch() ?: false)
                    val orderList = data?.orderList
                    // Every item's checked flag copies the gated-launch flag, which falls back to
                    // false when data is null.
                    orderList?.forEach { it.checked = data?.isGatedLaunch() ?: false }
                    // page still holds the number that was just requested. For example, after a
                    // new search it is 1, so the list is replaced and the hidden columns are
                    // applied; for any later page the items are appended.
                    if (page == 1) {
                        setAllData2(orderList)
                        logicView?.showColumns(data?.hiddenColumns)
                    } else {
                        appendData2(orderList)
                    }
                    page += 1
                }

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    if (isDestroyed) {
                        return
                    }
                    // page is not incremented on failure, so it still names the failed page: page
                    // 1 is shown as a refresh error, and any other page as a load-more error.
                    if (page == 1) {
                        showRefreshError2(ex.code, ex.message)
                    } else {
                        showLoadMoreError2(ex.code, ex.message)
                    }
                }
            })
    }

    override fun createSearchRequest(key: String): Rpc<*, *>? {
        return queryOrders(key, null)
    }

    override fun createLoadMoreRequest(
        key: String,
        lastData: OrderListItemEntity?
    ): Rpc<*, *>? {
        return queryOrders(key, lastData)
    }
}
