package com.didi.longevity.ability.px

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import logging.AppLogger
import longevity.tracker.LongevityTracker

/**
 * Service kept alive for the one-pixel keep-alive mode while the screen is off.
 */
class LongevityOnePxService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        LongevityTracker.reportNamedEvent(LongevityTracker.EVENT_ONE_PX_SERVICE_ON_CREATE)
    }

    override fun onDestroy() {
        LongevityTracker.reportNamedEvent(LongevityTracker.EVENT_ONE_PX_SERVICE_ON_DESTROY)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "LongevityOnePxServiceTAG"

        fun start(context: Context) {
            try {
                context.startService(Intent(context, LongevityOnePxService::class.java))
            } catch (e: Throwable) {
                AppLogger.error(TAG, "start e: ${e.message}")
            }
        }

        fun stop(context: Context) {
            try {
                context.stopService(Intent(context, LongevityOnePxService::class.java))
            } catch (e: Throwable) {
                AppLogger.error(TAG, "stop e: ${e.message}")
            }
        }
    }
}
