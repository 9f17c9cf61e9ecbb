/*
 * Handles push key 303 by posting each non-null ContentRequest to the shared showLightNTF callback
 * on the main thread.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import android.os.Handler
import android.os.Looper
import merchant.push.BaseMessageListener
import app.data.order.ContentRequest

class PushShopAutoOnlineSwitchNoticeListener : BaseMessageListener<ContentRequest>() {


    companion object {

        var showLightNTF: ((ContentRequest) -> Unit)? = null

    }

    /**
     * Created on first use and bound to the main looper, so posted blocks run on the UI thread
     * whichever thread delivers the push.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getEntityClass(): Class<out ContentRequest> {
        return ContentRequest::class.java
    }

    override fun getPushKey(): Int {
        return 303
    }

    override fun handleMessage(t: ContentRequest?) {
        t?.let {
            mainHandler.post {
                showLightNTF?.invoke(it)
            }
        }
    }
}
