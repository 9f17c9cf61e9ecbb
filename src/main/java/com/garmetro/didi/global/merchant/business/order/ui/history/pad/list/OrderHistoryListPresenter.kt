/*
 * Loads order history page by page for the chosen date range and filters, plus a statistics card,
 * and gives the view one combined list. Each switch method stores a filter and asks the view to
 * refresh. Calling loadOrders without an order item resets the page and the data. When the first
 * page succeeds, loadOrders starts loadStatistics, and its reply runs rebuildItems to put the
 * statistics, the header and the orders into items. Later pages are appended straight to the view,
 * and statisticsSeq makes sure only the latest statistics reply is applied.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.list

import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.utility.utils.TimeUtil
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderStatisticInfo
import com.garmetro.didi.global.merchant.business.order.model.OrderStickyHeader
import com.garmetro.didi.global.merchant.business.order.model.StatisticDetail
import com.garmetro.didi.global.merchant.business.order.model.BaseModel
import com.garmetro.didi.global.merchant.business.order.model.OrderListResponse
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import util.CollectionUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OrderHistoryListPresenter : OrderHistoryListContract.Presenter() {

    /**
     * Kept so that a new loadOrders call cancels the list request before it starts its own.
     */
    private var ordersRequest: Rpc<*,*>? = null
    /**
     * Bumped by every loadStatistics call and every full reload. A statistics reply whose captured
     * seq no longer matches is dropped, so a reply for an older range cannot overwrite newer data.
     */
    private var statisticsSeq = 0
    private var orderChannelType: Int = 0
    private var footer: OrderStickyHeader? = null
    private var orders: MutableList<OrderListItemEntity>? = null
    private var statistics: StatisticDetail? = null
    /**
     * The next page to request. It is reset to 1 on a full reload and goes up after each
     * successful load, so a load-more after the first page asks for page 2.
     */
    private var page = 1
    /**
     * The list passed to setAllData: statistics first, then the header, then the orders, each only
     * when present.
     */
    private val items: ArrayList<BaseModel> = ArrayList()
    /**
     * Both bounds start at today's midnight in seconds. Requests widen an equal pair to one
     * full day without changing these fields.
     */
    private var startTime: Long = getTodayStartTime()
    private var endTime: Long = getTodayStartTime()
    /**
     * Changed only through switchType.
     */
    override var curType: Int = 0
        private set
    private var afterSaleType: Int = 0
    private var deliveryType: Int = 0

    private fun getTodayStartTime(): Long {
        // Uses the default time zone, so the midnight is local. For example, a current time of
        // 15:30 gives 00:00 of that day, returned in seconds.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() * 1000
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return TimeUtil.millisToSeconds(calendar.timeInMillis)
    }

    /**
     * The end time that requests send: startTime = endTime = T requests T to T + 86400. The field
     * keeps its value, so every call widens it the same way.
     */
    private fun requestEndTime(): Long = if (endTime == startTime) endTime + 24 * 60 * 60 else endTime

    /**
     * Within this class it is called only after a first page succeeds, with that request's date
     * strings.
     */
    fun loadStatistics(startTimeStr: String, endTimeStr: String) {
        // This reads the current range fields, with an equal pair widened to one full day.
        val seq = ++statisticsSeq
        OrderDomain.getOrderFeeDetail(scopeContext, startTime, requestEndTime(), startTimeStr, endTimeStr, curType, afterSaleType, object : BaseRpcCallback<OrderStatisticInfo>() {
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                // On failure the list is still rebuilt, so the orders already received are shown
                // without a statistics card.
                if (isDestroyed || seq != statisticsSeq) return
                rebuildItems()
            }

            override fun onRpcSuccess(data: OrderStatisticInfo?) {
                if (seq != statisticsSeq) return
                data?.run {
                    if (hasValidStatistic()) {
                        statistics = data.statistic
                        // Fall back to the requested range when the response has no dates
                        if (StringUtils.isEmpty(statistics?.startTime) || StringUtils.isEmpty(statistics?.endTime)) {
                            statistics?.startTime = startTimeStr
                            statistics?.endTime = endTimeStr
                        }
                    }
                }
                rebuildItems()
                logicView?.setAllData(items)
            }
        })
    }

    override fun loadOrders(lastData: BaseModel?) {
        // 3: loading state
        logicView?.setStateType(3, false)
        // 重新加载，重置网络请求和重置数据
        if(lastData == null || lastData !is OrderListItemEntity) {
            page = 1
            // This also makes a statistics reply still in flight for the old filters be ignored.
            statisticsSeq++
            resetOrders()
        }
        ordersRequest?.cancel()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The date strings are formatted from the fields, which requestEndTime never widens, so a
        // single day sends the same start and end string.
        val startTimeStr = sdf.format(Date(startTime * 1000))
        val endTimeStr = sdf.format(Date(endTime * 1000))

        ordersRequest = OrderDomain.getOrderHistoryList(scopeContext, startTime, requestEndTime(), startTimeStr, endTimeStr, page, curType, afterSaleType, deliveryType, orderChannelType, object : BaseRpcCallback<OrderListResponse>() {
            override fun interceptError(ex: MRpcException): Boolean {
                return true
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) return
                // page only goes up on success, so page 1 here means the first page itself failed.
                if (page == 1) {
                    logicView?.showRefreshError(ex.code, ex.message)
                } else {
                    logicView?.showLoadMoreError(ex.code, ex.message)
                }
                logicView?.setStateType(3, true)
            }

            override fun onRpcSuccess(data: OrderListResponse?) {
                if (isDestroyed) return

                val itemOrders = data?.orderList
                itemOrders?.run {
                    itemOrders.forEach {
                        // Every item gets the response's gate flag and hidden columns, the same
                        // values that the header below receives.
                        it.checked = data.isGatedLaunch()
                        it.textList = data.hiddenColumns
                    }
                }
                if (page == 1) {
                    // The first page is not shown yet; the view gets it only when the statistics
                    // reply, success or failure, runs rebuildItems.
                    orders = itemOrders
                    footer = OrderStickyHeader().apply {
                        labels = data?.hiddenColumns
                        // With no response, the header stays visible.
                        visible = data?.isGatedLaunch() ?: true
                    }
                    //只在刷新列表的时候加载统计
                    loadStatistics(startTimeStr, endTimeStr)
                } else {
                    // Later pages bypass items and go directly to the view.
                    logicView?.run { appendAllData(itemOrders) }
                }
                page++
                MerchantTrackHelper.trackHistoryOrderListLoaded(curType, itemOrders?.size ?: 0)
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // Both dates show startTime, because both range fields start at the same midnight.
        logicView?.showDate(LocalizationUtils.DateUtils.getFullLocalDate(startTime), LocalizationUtils.DateUtils.getFullLocalDate(startTime))
    }

    fun rebuildItems() {
        items.clear()
        if (statistics != null) {
            items.add(statistics!!)
        }
        if (footer != null) {
            items.add(footer!!)
        }
        // For example, statistics present with no orders gives items [statistics, header] and the
        // no-data state with the card flag set to true.
        if (CollectionUtils.isEmpty(orders)) {
            // 1: no data state
            logicView?.setStateType(1, statistics != null)
        } else {
            items.addAll(orders!!)
        }
        logicView?.setAllData(items)
    }

    override fun switchType(type: Int) {
        // The next request built from the fields reads the new type; this method does not load
        // anything itself.
        curType = type
        logicView?.refresh()
        MerchantTrackHelper.trackHistoryOrderTypeSwitched(curType)
    }

    override fun switchAfterSaleType(type: Int) {
        afterSaleType = type
        logicView?.refresh()
    }

    override fun switchDate(
        startTime: Long,
        endTime: Long
    ) {
        // Equal values select a single day, which requests widen to 24 hours.
        this.startTime = startTime
        this.endTime = endTime
        logicView?.refresh()
    }

    override fun switchDeliveryType(type: Int) {
        deliveryType = type
        logicView?.refresh()
    }

    override fun switchOrderChannelType(type: Int) {
        orderChannelType = type
        logicView?.refresh()
    }

    fun resetOrders() {
        // Clears everything rebuildItems reads from, so a reload starts without the old statistics
        // card or header.
        items.clear()
        statistics = null
        footer = null
        orders?.clear()
    }
}
