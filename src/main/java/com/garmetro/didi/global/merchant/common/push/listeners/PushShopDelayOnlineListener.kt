/*
 * Handles push key 400 by playing a text-to-speech prompt and then posting a toast of the entity's
 * tips on the main thread. The speech plays on the delivering thread before the post. It plays
 * even when the entity or its tips is null, and in that case no toast appears.
 */
package com.garmetro.didi.global.merchant.common.push.listeners

import android.os.Handler
import android.os.Looper
import merchant.push.BaseMessageListener
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.business.account.shop.entity.OnlineRemindEntity
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper
import java.util.concurrent.TimeUnit

class PushShopDelayOnlineListener : BaseMessageListener<OnlineRemindEntity>() {

    companion object {

        /**
         * The toast duration is 5 seconds converted to 5000 milliseconds.
         */
        val FIVE_SECONDS_IN_MILLIS = TimeUnit.SECONDS.toMillis(5)
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getEntityClass(): Class<out OnlineRemindEntity>? {
        return OnlineRemindEntity::class.java
    }

    override fun getPushKey(): Int {
        return 400
    }

    override fun handleMessage(t: OnlineRemindEntity?) {
        MerchantTtsHelper.playTts("BUSINESS_HOUR_OPEN")
        mainHandler.post {
            t?.tips?.let {
                // Passes the tips text and the five-second duration, and leaves the remaining
                // arguments as 0 or null.
                ToastHelper.show(0, it, null, null, FIVE_SECONDS_IN_MILLIS, null)
            }
        }
    }
}
