/*
 * Loads one day of order history page by page and pushes the results to the view. Each loadOrders
 * call cancels any held request, builds a day-long window and date label from mStartTime, and
 * queries with the current pageIndex. Success replaces the list on page one or appends otherwise,
 * then advances the page; failure reports a refresh or load-more error by the same page test.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.list

import android.annotation.SuppressLint

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderListResponse
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("ParameterName")
internal class OrderHistoryListPresenter(var mStartTime: Long) : OrderHistoryListContract.Presenter() {

    /**
     * Next page to request; only a successful response advances it, so a failed page is requested
     * again on the next load.
     */
    private var pageIndex = 1
    private var request: Rpc<*, *>? = null

    override fun loadOrders(lastData: OrderListItemEntity?, afterSaleType: Int, type: Int) {
        // No anchor item means a fresh load from the first page
        if (lastData == null) {
            pageIndex = 1
        }
        request?.let {
            request?.cancel()
        }
        // Start time is in seconds; the range covers one day
        val endTime = mStartTime + 24 * 60 * 60
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Date expects milliseconds; the one label is sent as both the start and end date label.
        val dataLabel = formatter.format(Date(mStartTime * 1000))
        request = OrderDomain.getOrderHistoryList(scopeContext, mStartTime, endTime, dataLabel, dataLabel, pageIndex, type, afterSaleType, 0, 0, object : BaseRpcCallback<OrderListResponse>() {
            override fun onRpcSuccess(data: OrderListResponse?) {
                if (isDestroyed()) {
                    return
                }
                val orderList = data?.orderList
                orderList?.forEach { item ->
                    item.checked = data!!.isGatedLaunch
                }
                // pageIndex still holds the page just requested here, since it is only incremented
                // below.
                if (pageIndex == 1) {
                    logicView?.setAllData(orderList)
                } else {
                    logicView?.appendAllData(orderList)
                }
                pageIndex++
                MerchantTrackHelper.trackHistoryOrderListShow(type, orderList?.size ?: 0)
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed()) {
                    return
                }
                if (pageIndex == 1) {
                    logicView?.showRefreshError(ex.code, ex.message)
                } else {
                    logicView?.showLoadMoreError(ex.code, ex.message)
                }
            }

            override fun interceptError(ex: MRpcException): Boolean {
                return true
            }
        })

    }

    override fun switchDate(startTime: Long) {
        // The new start time must be stored before refresh, because refresh leads back to
        // loadOrders, which reads it.
        this.mStartTime = startTime
        logicView?.refresh()
    }
}
