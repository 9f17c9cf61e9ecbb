/*
 * Keeps the order location map current by polling. onCreate reads the interval, runs the initial
 * load and starts a self-rescheduling Runnable on the main looper. A manual refresh, throttled to
 * one per 30 seconds, reloads and restarts that timer. Every load goes through loadLocationInfo,
 * whose type decides the loading indicator, the map movement and the bookkeeping. Once the data
 * reports the customer confirmed or the rider delivered, polling stops and manual refresh is
 * disabled. onDestroy cancels the timer and calls OrderDomain.removeOrderById.
 */
package com.garmetro.didi.global.merchant.business.order.ui.location

import android.os.Handler
import android.os.Looper
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.toast.RFToast
import com.didichuxing.apollo.sdk.ApolloToggles
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity
import logging.Logger2

class OrderLocationPresenter : OrderLocationContract.Presenter() {
    companion object {
        /**
         * 刷新位置信息时间间隔
         */
        const val FALLBACK_INTERVAL_MS: Long = 30000L
        const val DEFAULT_INTERVAL_MS = FALLBACK_INTERVAL_MS

        const val TYPE_INITIAL = 1
        const val TYPE_TIMER = 2
        const val TYPE_MANUAL = 3
    }

    private val orderId: String by lazy {
        scopeContext.bundle.getString(OrderLocationPage.EXTRA_ORDER_ID, "")
    }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val logger = Logger2.getLogger("OrderLocationPresenter")
    /**
     * Starts at 30000 ms. loadRefreshInterval may replace it, which only affects posts made
     * afterwards.
     */
    private var refreshIntervalMs = DEFAULT_INTERVAL_MS
    private var initializing = false
    private var lastLoadTimeMillis: Long = 0
    private var manualRefreshEnabled = true  //初始化能够手动刷新状态
    /**
     * Each run posts the next run, so the chain repeats every refreshIntervalMs until
     * cancelRefresh removes the pending post. The next post is made without waiting for the
     * asynchronous load to finish.
     */
    private val refreshRunnable = Runnable {
        loadLocationInfo(TYPE_TIMER)
        scheduleRefresh()
    }

    fun loadLocationInfo(type: Int) {
        logger.log("loadLocationInfo type = $type")

        if (type == TYPE_MANUAL) {
            // The throttle is a fixed 30 seconds regardless of refreshIntervalMs.
            // lastLoadTimeMillis is only set by a successful manual load, so initial and timer
            // loads never block a manual one. Example: after a manual success at t=0, a tap at
            // t=20 s shows the toast and a tap at t=31 s loads again.
            if (System.currentTimeMillis() - lastLoadTimeMillis < 30000L) {
                RFToast.showText(context.getString(R.string.FoodB_updates__HYXb))
                return
            }

            MerchantLoading.showDefault()
        }

        OrderDomain.getOrderLocation(scopeContext, orderId, object : BaseRpcCallback<OrderLocationEntity>() {
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (type == TYPE_INITIAL) {
                    finishInitializing()
                }

                if (type == TYPE_MANUAL) {
                    MerchantLoading.hide()
                    // Resetting the timestamp after a failure lets the user retry at once.
                    lastLoadTimeMillis = 0
                }
            }

            override fun onRpcSuccess(data: OrderLocationEntity) {
                // Initial and manual loads move the map to the best view; timer updates leave the
                // current view alone.
                val needMoveToBestView = (type != TYPE_TIMER)
                logicView.showLocationInfo(data, needMoveToBestView)

                if (type == TYPE_INITIAL) {
                    finishInitializing()
                }

                if (type == TYPE_MANUAL) {
                    MerchantLoading.hide()
                    // Removes the pending timer and posts a fresh one, so the next automatic load
                    // comes a full interval after this manual one.
                    rescheduleRefresh()
                    lastLoadTimeMillis = System.currentTimeMillis()
                }

                // Checked after rescheduleRefresh, so a finished order cancels even the timer just
                // posted and disables later manual refreshes.
                if (data.isCustomerStatusConfirmed() || data.isRiderStageDelivered()) {
                    manualRefreshEnabled = false
                    cancelRefresh()
                }
            }
        })
    }

    private fun finishInitializing() {
        initializing = false
        // The initial load does not show the indicator itself in this class, so it is hidden here
        // only if something else has shown it.
        if (MerchantLoading.isShowing()) {
            MerchantLoading.hide()
        }
    }

    fun scheduleRefresh() {
        mainHandler.postDelayed(refreshRunnable, refreshIntervalMs)
    }

    private fun rescheduleRefresh() {
        mainHandler.removeCallbacks(refreshRunnable)
        mainHandler.postDelayed(refreshRunnable, refreshIntervalMs)
    }

    override fun isAbleManualRefresh(): Boolean {
        return manualRefreshEnabled
    }

    override fun isInitializing(): Boolean {
        return initializing
    }

    override fun onCreate() {
        // Must run before scheduleRefresh so the first timed post already uses the configured
        // interval.
        loadRefreshInterval()

        initializing = true
        loadLocationInfo(TYPE_INITIAL)
        // The first timer fires one interval after creation, whether or not the initial load has
        // returned.
        scheduleRefresh()
    }

    override fun onDestroy() {
        cancelRefresh()
        OrderDomain.removeOrderById(orderId)
    }

    private fun cancelRefresh() {
        mainHandler.removeCallbacks(refreshRunnable)
    }

    override fun refreshLocationInfoManually() {
        loadLocationInfo(TYPE_MANUAL)
    }

    fun loadRefreshInterval() {
        val status = ApolloToggles.get("B_Android_Order_Location_Req_Interval", false)
        if (status.allow()) {
            val experiment = status.experiment
            // The experiment value must be digits only. For example, "15000" gives 15 s, while
            // "15s" or a disallowed toggle keeps the current value.
            val interval: String? = experiment.getString("interval", FALLBACK_INTERVAL_MS.toString())
            if (interval.isDigitsOnly()) {
                refreshIntervalMs = interval!!.toLong()
            }
        }
    }
}
