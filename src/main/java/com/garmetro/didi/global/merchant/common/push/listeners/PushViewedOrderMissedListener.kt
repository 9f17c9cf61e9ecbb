/*
 * Handles push key 209 by logging the order id and passing a non-empty id to a shared
 * floating-view callback. This listener has no main-thread handler, so the callback runs directly
 * on the thread that delivered the message.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import merchant.push.BaseMessageListener
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import app.data.order.OrderIdParam
import logging.Logger

class PushViewedOrderMissedListener : BaseMessageListener<OrderIdParam>() {

    companion object {
        var showFloatingRunnable: ((String) -> Unit)? = null
    }

    private val logger = Logger.getInstance()

    override fun getEntityClass(): Class<out OrderIdParam> {
        return OrderIdParam::class.java
    }

    override fun getPushKey(): Int {
        return 209
    }

    override fun handleMessage(entity: OrderIdParam?) {
        val orderId = entity?.orderId
        // An id that StringUtils.isEmpty rejects is only logged and never reaches the callback.
        if (StringUtils.isEmpty(orderId)) {
            logger.log("onReceiverMsg: orderId is empty")
        } else {
            logger.log("onReceiverMsg: orderId = " + orderId)
            // The callback is invoked synchronously, and nothing here moves it to the main thread.
            showFloatingRunnable?.invoke(orderId!!)
        }
    }
}
