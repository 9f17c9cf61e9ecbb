/*
 * Handles the alarm broadcast by starting LongevityAlarmService through
 * WakeLockUtils.startWakefulService, so a timed wake lock covers the service until it completes
 * the intent.
 */
package com.didi.longevity.ability.wakeup.alarm

import android.content.Context
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import com.didi.longevity.ability.wakeup.WakeLockUtils
import logging.AppLogger

internal class LongevityAlarmReceiver : WakefulBroadcastReceiver() {

    companion object {
        private const val TAG = "LongevityAlarmReceiverTAG"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            AppLogger.info(TAG, "onReceive")
            val serviceIntent = LongevityAlarmService.createIntent(context)
            // The receiver's own wakeful helpers are not used, and failures are only logged.
            WakeLockUtils.startWakefulService(context, serviceIntent)
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "onReceive e: ${e.message}")
        }
    }
}
