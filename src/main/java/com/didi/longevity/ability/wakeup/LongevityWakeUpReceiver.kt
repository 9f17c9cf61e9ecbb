/*
 * Receives wake-up broadcasts and forwards each intent unchanged, action included, to
 * LongevityWakeUpIntentService as queued job work. sendBroadcast lets other code trigger this
 * path: it builds an intent addressed explicitly to this receiver with a given action. Failures in
 * either direction are logged and swallowed.
 */
package com.didi.longevity.ability.wakeup

import android.content.Context
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import logging.AppLogger

class LongevityWakeUpReceiver : WakefulBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            AppLogger.info(TAG, "onReceive action ${intent.action}")
            // The intent's action reaches onHandleWork and becomes the type passed to
            // runWakeupTask.
            LongevityWakeUpIntentService.start(context, intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "onReceive e: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "LongevityWakeUpReceiverTAG"

        private fun createIntent(context: Context, action: String): Intent {
            // Naming this receiver class makes the broadcast explicit, so only this receiver gets
            // it.
            val intent = Intent(context, LongevityWakeUpReceiver::class.java)
            intent.action = action
            return intent
        }

        fun sendBroadcast(context: Context, action: String) {
            try {
                context.sendBroadcast(createIntent(context, action))
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error(TAG, "sendBroadcast e: ${e.message}")
            }
        }
    }
}
