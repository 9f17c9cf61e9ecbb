/*
 * Tracks screen on/off state in a companion static and passes each change to registered listeners
 * and to tracker events. register subscribes a new receiver to screen-on, screen-off and
 * user-present broadcasts. onReceive updates lastScreenType before notifying, so a listener that
 * calls getCurrentScreenState sees the new value. The state reads unknown until the first
 * broadcast is handled.
 */
package com.didi.longevity.ability.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import longevity.tracker.LongevityTracker
import logging.AppLogger

class LongevityScreenReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "LongevityScreenReceiverTAG"
        const val STATE_ON = 1
        const val STATE_OFF = 2
        const val STATE_UNKNOWN = -1

        /**
         * Source-only marker for ints meant to hold one of the STATE_ constants; it carries
         * nothing at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ScreenState

        /**
         * Shared by every receiver instance and kept in registration order; adding the same
         * listener twice notifies it twice, and remove drops only the first match.
         */
        private val screenStateListeners: ArrayList<ScreenStateListener> = ArrayList<ScreenStateListener>() // 屏幕状态监听列表
        @ScreenState
        private var lastScreenType = STATE_UNKNOWN // 屏幕状态

        @ScreenState
        fun getCurrentScreenState() : Int {
            return lastScreenType
        }

        fun isScreenOn(): Boolean {
            return lastScreenType == STATE_ON
        }

        fun register(context: Context?) {
            try {
                if (context == null) {
                    AppLogger.error(TAG, "context null")
                    return
                }
                val intentFilter = IntentFilter()
                intentFilter.addAction(Intent.ACTION_SCREEN_ON) // 开屏广播
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF) // 锁屏广播
                intentFilter.addAction(Intent.ACTION_USER_PRESENT) // 解锁广播

                context.registerReceiver(LongevityScreenReceiver(), intentFilter)
            } catch (e:Throwable) {
                AppLogger.error(TAG, "register e: ${e.message}")
                e.printStackTrace()
            }
        }

        // 屏幕状态监听
        fun registerScreenListener(listener: ScreenStateListener) {
            screenStateListeners.add(listener)
        }

        // 屏幕状态 remove
        fun unregisterScreenListener(listener: ScreenStateListener) {
            screenStateListeners.remove(listener)
        }
    }

    fun notifyScreenOff() {
        AppLogger.debug(TAG, "notifyScreenOff")
        // Listeners run before the event is reported, so an exception from one skips the remaining
        // listeners and the report; onReceive's catch then logs it.
        screenStateListeners.forEach {
            it.onState(STATE_OFF)
        }

        LongevityTracker.reportNamedEvent("EVENT_SCREEN_OFF")
    }

    fun notifyScreenOn() {
        AppLogger.debug(TAG, "notifyScreenOn")
        screenStateListeners.forEach {
            it.onState(STATE_ON)
        }

        LongevityTracker.reportNamedEvent("EVENT_SCREEN_ON")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (context == null) {
                AppLogger.error(TAG, "context null")
                return
            }

            if (intent == null) {
                AppLogger.error(TAG, "intent null")
                return
            }

            AppLogger.debug(TAG, "onReceive ${intent}, lastScreenType $lastScreenType")

            val action = intent.action
            // isEmpty treats both a null and an empty action as missing.
            if (TextUtils.isEmpty(action)) {
                AppLogger.error(TAG, "action empty")
                return
            }

            when (action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // Only screen-off is deduplicated; screen-on and user-present each notify
                    // every time, so waking and then unlocking gives two ON notifications.
                    if (lastScreenType == STATE_OFF) {
                        return
                    }

                    lastScreenType = STATE_OFF
                    notifyScreenOff()
                }

                // Both on-side actions set the same STATE_ON without checking the previous state.
                Intent.ACTION_USER_PRESENT,
                Intent.ACTION_SCREEN_ON -> {
                    lastScreenType = STATE_ON
                    notifyScreenOn()
                }
            }
        } catch (e: Throwable) {
            AppLogger.error(TAG, "onReceive e: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Callback for screen changes; state is STATE_ON or STATE_OFF, never STATE_UNKNOWN, since only
     * the notify methods call it.
     */
    interface ScreenStateListener {
        fun onState(@ScreenState state: Int)
    }
}
