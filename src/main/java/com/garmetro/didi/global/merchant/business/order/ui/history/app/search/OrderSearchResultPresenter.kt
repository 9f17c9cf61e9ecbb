/*
 * Loads order search results page by page and hands them to the result view. A fresh search and a
 * load-more both go through requestOrders, which tracks the query, sends the search with the
 * current pageIndex and, on reply, either replaces the list or appends to it. pageIndex is shared
 * by the request and its callback: it is reset to 1 on a new search and advanced only after a
 * successful reply.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.search

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderListResult
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultPresenter
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class OrderSearchResultPresenter : SearchResultPresenter<OrderListItemEntity, OrderSearchResultView>() {

    /**
     * This is the next page to request. It goes up only on success, so a failed load-more retries
     * the same page.
     */
    private var pageIndex = 1

    override fun createSearchRequest(key: String): Rpc<*, *> {
        return requestOrders(key, null)
    }

    override fun createLoadMoreRequest(key: String, lastData: OrderListItemEntity?): Rpc<*, *> {
        return requestOrders(key, lastData)
    }
    private fun requestOrders(searchKey: String, last: OrderListItemEntity?): Rpc<*, *> {
        MerchantTrackHelper.trackOrderSearch(searchKey)
        if (last == null) {
            pageIndex = 1
        }
        val rpc = OrderDomain.searchOrders(scopeContext, searchKey, pageIndex, object : BaseRpcCallback<OrderListResult>() {
            override fun interceptError(ex: MRpcException): Boolean {
                return true
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                // Replies that arrive after the presenter is destroyed are dropped without
                // touching the view.
                if (isDestroyed) {
                    return
                }
                // pageIndex is still 1 when the first page fails, so that error goes to the full
                // refresh error and not the load-more error.
                if (pageIndex == 1) {
                    showRefreshError2(ex.code, ex.message)
                } else {
                    showLoadMoreError2(ex.code, ex.message)
                }
            }

            override fun onRpcSuccess(result: OrderListResult?) {
                if (isDestroyed) {
                    return
                }
                val orderList = result?.orderList
                // 先填入checked
                orderList?.forEach {
                    it?.checked = result!!.isGatedLaunch()
                }
                // For example, a first search returning 10 orders becomes 11 items with the marker
                // at index 0, and pageIndex moves to 2. An empty first page clears the list
                // instead.
                if (pageIndex == 1) {
                    if (orderList?.isEmpty() == true) {
                        setAllData2(null)
                    } else {
                        val item = OrderListItemEntity()
                        // 填入一个逻辑位置，-1, 让binder处理header
                        item.orderIndex = -1
                        orderList?.add(0, item)
                        setAllData2(orderList)
                    }
                } else {
                    appendData2(orderList)
                }
                pageIndex++
            }
        })
        return rpc
    }

}
