/*
 * Asks the system to wipe all of the app's user data through ActivityManager, reporting the
 * recovery first.
 */
package com.didi.soda.protection.strategy.recovery

import android.app.ActivityManager
import android.content.Context
import app.belvera.BelveRaReporter
import recovery.RecoveryStrategy
import com.didi.soda.protection.strategy.StrategyManager
import logging.AppLogger

/**
 * 清除数据
 */
class SystemResetStrategy: RecoveryStrategy {

    companion object {
        private const val TAG = "SystemResetStrategy"
    }

    override val name: String
        get() = TAG

    override fun execute() {
        try {
            AppLogger.d(TAG, "execute")
            val context = StrategyManager.instance.context
            if (context == null) {
                AppLogger.w(TAG, "context null")
                return
            }
            // Reported before clearing because clearing user data also stops the app, so later
            // steps may never run.
            BelveRaReporter.reportRecovery(name)
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // False when the clear request could not be issued; a failed cast or service error
            // lands in the catch.
            val b = am.clearApplicationUserData()
            AppLogger.d(TAG, "execute done $b")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
