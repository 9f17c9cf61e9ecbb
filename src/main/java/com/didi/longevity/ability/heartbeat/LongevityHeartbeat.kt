package com.didi.longevity.ability.heartbeat

import android.os.Handler
import android.os.Looper
import com.didi.longevity.ability.LongevityManager
import logging.AppLogger
import longevity.tracker.LongevityTracker
import java.util.concurrent.TimeUnit

/**
 * Calls the configured heartbeat callback every heartbeatTimeSeconds, and once more on each
 * wake-up.
 */
object LongevityHeartbeat {
    private const val TAG = "LongevityHeartbeatTAG"

    private val handler = Handler(Looper.getMainLooper())
    private var started = false

    private val beat = object : Runnable {
        override fun run() {
            heartbeat()
            handler.postDelayed(this, intervalMillis() ?: return)
        }
    }

    fun start() {
        val interval = intervalMillis() ?: return
        if (started) return
        started = true
        handler.postDelayed(beat, interval)
    }

    fun stop() {
        started = false
        handler.removeCallbacks(beat)
    }

    fun wakeupHeartbeat(type: String) {
        AppLogger.info(TAG, "wakeupHeartbeat type: $type")
        LongevityTracker.reportEvent(
            LongevityTracker.SAILING_WAKEUP_TOPIC,
            mapOf(LongevityTracker.KEY_TYPE to type)
        )
        heartbeat()
    }

    private fun heartbeat() {
        try {
            LongevityManager.config?.heartbeatCallback?.onHeartbeat()
        } catch (e: Throwable) {
            AppLogger.error(TAG, "heartbeat e: ${e.message}")
        }
    }

    private fun intervalMillis(): Long? =
        LongevityManager.config?.heartbeatTimeSeconds?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
}
