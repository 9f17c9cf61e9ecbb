/*
 * Handles push key 301 by posting each non-null RiderWaitInfo to a shared floating-view callback
 * on the main thread. Null payloads are dropped.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import android.os.Handler
import android.os.Looper
import merchant.push.BaseMessageListener
import app.data.order.RiderWaitInfo

class PushRiderReportShopOfflineConfirmStartListener : BaseMessageListener<RiderWaitInfo>() {

    companion object {

        /**
         * This is public and static, so one assignment serves all listener instances. While it is
         * null, incoming pushes do nothing.
         */
        var showFloatingRunnable: ((RiderWaitInfo) -> Unit)? = null
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getEntityClass(): Class<RiderWaitInfo> {
        return RiderWaitInfo::class.java
    }

    override fun handleMessage(t: RiderWaitInfo?) {
        t?.let {
            mainHandler.post {
                showFloatingRunnable?.invoke(it)
            }
        }
    }

    override fun getPushKey(): Int {
        return 301
    }
}
