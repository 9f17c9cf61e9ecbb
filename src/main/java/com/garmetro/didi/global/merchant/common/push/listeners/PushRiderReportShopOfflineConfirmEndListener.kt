/*
 * Handles push key 302 without reading the payload. Any message, including a null one, posts a
 * call to the shared close callback on the main thread.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import android.os.Handler
import android.os.Looper
import merchant.push.BaseMessageListener

class PushRiderReportShopOfflineConfirmEndListener : BaseMessageListener<Any>() {

    companion object {

        /**
         * This is a public static var, so any code may set or clear it, and one value serves all
         * instances.
         */
        var closeFloatingRunnable: (() -> Unit)? = null
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getEntityClass(): Class<out Any> {
        return Any::class.java
    }

    override fun handleMessage(t: Any?) {
        mainHandler.post {
            closeFloatingRunnable?.invoke()
        }
    }

    override fun getPushKey(): Int {
        return 302
    }
}
