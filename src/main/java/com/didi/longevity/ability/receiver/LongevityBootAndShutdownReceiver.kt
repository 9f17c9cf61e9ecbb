/*
 * Logs each received intent and reports a named tracker event when the device finishes booting or
 * begins shutting down. A null action or any other action is logged at most and otherwise ignored.
 */
package com.didi.longevity.ability.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import longevity.tracker.LongevityTracker
import logging.AppLogger

/**
 * 在AndroidManifest.xml里添加  <uses-permission android:name="android.permission.RECEIVE_BOOT_COMPLETED" />
 */
class LongevityBootAndShutdownReceiver: BroadcastReceiver() {
    companion object {
        const val TAG = "LongevityBootAndShutdownReceiverTAG"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val strStartBoot = "开机"
        val strshutdown = "关机"

        AppLogger.debug(TAG, "onReceive  intent: $intent")

        val action: String? = intent.action
        if (action != null) {
            AppLogger.debug(TAG, "action: $action")

            // The when has no else branch, so actions other than these two fall through silently.
            when (action) {
                Intent.ACTION_BOOT_COMPLETED -> {
                    AppLogger.debug(TAG, "${strStartBoot}")
                    LongevityTracker.reportNamedEvent("EVENT_BOOT")
                }

                Intent.ACTION_SHUTDOWN -> {
                    AppLogger.debug(TAG, "${strshutdown}")
                    LongevityTracker.reportNamedEvent("EVENT_SHUTDOWN")
                }

            }
        }
    }
}
