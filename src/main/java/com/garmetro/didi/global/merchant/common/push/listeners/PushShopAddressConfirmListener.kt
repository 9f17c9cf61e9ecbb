/*
 * Handles push key 122 by posting each non-null ProMallInfo to the shared showFloatingRunnable on
 * the main thread, where the registered UI code can touch views.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import merchant.shop.address.ProMallInfo
import android.os.Handler
import android.os.Looper
import merchant.push.BaseMessageListener

class PushShopAddressConfirmListener: BaseMessageListener<ProMallInfo>() {

    companion object {

        var showFloatingRunnable: ((ProMallInfo) -> Unit)? = null
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getEntityClass(): Class<ProMallInfo> {
        return ProMallInfo::class.java
    }

    override fun handleMessage(t: ProMallInfo?) {
        t?.let {
            // Null payloads never reach this point, and an unset callback at run time makes the
            // post a no-op.
            mainHandler.post {
                showFloatingRunnable?.invoke(it)
            }
        }
    }

    override fun getPushKey(): Int {
        return 122
    }
}
