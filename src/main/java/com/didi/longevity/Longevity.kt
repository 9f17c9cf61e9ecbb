/*
 * Static facade over LongevityManager: init forwards the config there, and the other calls read
 * its application and enable flags. The one-pixel service start and wake lock acquisition are
 * skipped with a log line under TAG when their flags are off. Stopping and releasing are not
 * gated, so they run whatever the flags say.
 */
package com.didi.longevity

import android.content.Context
import android.os.PowerManager
import com.didi.longevity.ability.LongevityManager
import com.didi.longevity.ability.px.LongevityOnePxService
import com.didi.longevity.ability.wakeup.WakeLockUtils
import longevity.installInstrumentation
import longevity.isBatteryOptimizationIgnored
import longevity.requestIgnoreBatteryOptimizations
import logging.AppLogger

/**
 * Entry point for the longevity abilities, including [LongevityOnePxService].
 */
class Longevity {
    companion object {
        const val TAG = "LongevityTAG"

        fun init(config: LongevityConfig) {
            LongevityManager.init(config)
        }

        /**
         * Both battery-optimization calls are extension functions applied to
         * LongevityManager.application.
         */
        fun isIgnoringBatteryOptimizations(): Boolean {
            return LongevityManager.application.isBatteryOptimizationIgnored()
        }

        fun requestIgnoringBatteryOptimizations() {
            LongevityManager.application.requestIgnoreBatteryOptimizations()
        }

        /**
         * With the flag off, nothing starts and the only effect is the log entry.
         */
        fun startOnePxService() {
            if (!LongevityManager.isOnePxEnabled) {
                AppLogger.log(TAG, "onePxEnabled: false")
                return
            }

            LongevityOnePxService.start(LongevityManager.application)
        }

        /**
         * No flag check here, so stop is attempted even when the service was never allowed to
         * start.
         */
        fun stopOnePxService() {
            LongevityOnePxService.stop(LongevityManager.application)
        }

        /**
         * Acquires a wake lock if wake locks are enabled, otherwise returns null.
         * @see com.didi.longevity.ability.wakeup.WakeLockUtils.acquireWakeLock
         */
        fun acquireWakeLock(): PowerManager.WakeLock? {
            if (!LongevityManager.isWakelockEnabled) {
                AppLogger.log(TAG, "isWakeLockEnabled: false")
                return null
            }

            return WakeLockUtils.acquireWakeLock(LongevityManager.application)
        }

        /**
         * Releases a wake lock obtained from [Longevity.acquireWakeLock].
         * @param wakeLock wake lock instance, may be null.
         * @see com.didi.longevity.ability.wakeup.WakeLockUtils.releaseWakeLock
         */
        fun releaseWakeLock(wakeLock: PowerManager.WakeLock?) {
            // Passes the possibly-null lock straight through without consulting isWakelockEnabled.
            WakeLockUtils.releaseWakeLock(wakeLock)
        }

        /**
         * Works on the caller's context, not on LongevityManager.application.
         */
        fun fixException(context: Context) {
            context.installInstrumentation()
        }
    }
}
