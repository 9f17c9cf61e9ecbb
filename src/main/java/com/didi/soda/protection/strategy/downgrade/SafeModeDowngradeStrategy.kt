/*
 * Counts crashes that happen soon after startup and, when the count reaches one of three
 * configured levels, picks recovery steps of growing depth. The count is stored in the cache, so
 * it grows across launches. init schedules a task that, after the configured limit time, zeroes
 * the stored count and stops further counting for this process. isDowngrade rebuilds the list of
 * recovery steps on every call and execute runs whatever the last call chose, so the two must be
 * called in that order.
 */
package com.didi.soda.protection.strategy.downgrade

import android.os.Handler

import com.didi.soda.protection.cache.CacheManager
import com.didi.soda.protection.config.ConfigManager
import com.didi.soda.protection.strategy.recovery.ClearCacheDirStrategy
import com.didi.soda.protection.strategy.recovery.ClearFileDirStrategy
import com.didi.soda.protection.strategy.recovery.ClearSpecifiedFileStrategy
import com.didi.soda.protection.strategy.recovery.ManualResetStrategy
import com.didi.soda.protection.strategy.recovery.SystemResetStrategy

import app.belvera.BelveRaReporter
import recovery.RecoveryStrategy

import logging.AppLogger

import java.util.LinkedList

class SafeModeDowngradeStrategy : IDowngradeStrategy {
    companion object {
        private const val TAG = "SafeModeDowngradeStrategy"
    }

    private val recoveryStrategies: MutableList<RecoveryStrategy> = LinkedList<RecoveryStrategy>()
    /**
     * Names handed to the manual-reset and file-clearing steps; filled only by init.
     */
    private val protectedModules: MutableList<String> = mutableListOf()
    private val cachePrefixes: MutableList<String> = mutableListOf()
    private var safeModeEnabled = false
    /**
     * -1 marks that the stored value has not been read yet; hit loads it on first use.
     */
    private var crashCount = -1

    override fun hit(msg: String) {
        //在安全模式中的崩溃不增加计数
        if (safeModeEnabled) {
            return
        }

        if (crashCount < 0) {
            crashCount = CacheManager.getInstance().getInt("safe.crash.times", 0)
        }
        crashCount++
        AppLogger.debug(TAG, "safeModeIncrease $crashCount")
        CacheManager.getInstance().putIntSync("safe.crash.times", crashCount)

        BelveRaReporter.reportSmDowngrade("hit", crashCount.toString(), msg)
    }

    override fun isDowngrade(msg: String): Boolean {
        recoveryStrategies.clear()

        // Added on every call, though StrategyManager only calls execute after this method returns
        // true.
        addStrategy(ClearSpecifiedFileStrategy())

        val safeModeConfig = ConfigManager.getInstance().getSafeModeConfig()

        // Levels are matched by equality, so each one fires only on its exact count. For example,
        // with level1Times of 2, a launch that crashed once before and crashes again within the
        // limit time reaches 2 and gets a system reset. Before any hit the count is -1 and nothing
        // matches.
        if (crashCount == safeModeConfig.level1Times) {
            AppLogger.debug(TAG, "SAFE_MODE_LEVEL_1_TIMES $crashCount")
            addStrategy(SystemResetStrategy())

            BelveRaReporter.reportSmDowngrade("downgrade", crashCount.toString(), msg)

            return true
        } else if (crashCount == safeModeConfig.level2Times) {
            AppLogger.debug(TAG, "SAFE_MODE_LEVEL_2_TIMES $crashCount")
            addStrategy(ManualResetStrategy(protectedModules, cachePrefixes))

            BelveRaReporter.reportSmDowngrade("downgrade", crashCount.toString(), msg)

            return true
        } else if (crashCount == safeModeConfig.level3Times) {
            AppLogger.debug(TAG, "SAFE_MODE_LEVEL_3_TIMES $crashCount")
            addStrategy(ClearCacheDirStrategy())
            addStrategy(ClearFileDirStrategy(protectedModules, cachePrefixes))

            BelveRaReporter.reportSmDowngrade("downgrade", crashCount.toString(), msg)

            return true
        }
        return false
    }

    override fun execute() {
        BelveRaReporter.reportSmDowngrade("exec", crashCount.toString())

        recoveryStrategies.forEach {
            it.execute()
        }
    }

    override fun getName(): String {
        return "SafeModeDowngradeStrategy"
    }

    @Synchronized
    override fun init() {
        AppLogger.info(TAG, "init")

        protectedModules.add("app_apollo")
        protectedModules.add("logging")
        protectedModules.add("omega")

        cachePrefixes.add("soda_crash_protection_")
        cachePrefixes.add("e.cache_")

        // Handler() binds to the looper of the calling thread, so init must run on a thread that
        // has one.
        val handler = Handler()
        handler.postDelayed({
            clearCrashCount()

            // After the window closes, crashes no longer count, so a long-running process cannot
            // drift into a safe-mode level.
            safeModeEnabled = true
        }, ConfigManager.getInstance().getSafeModeConfig().limitTime)
    }

    private fun addStrategy(strategy: RecoveryStrategy) {
        // A step whose name is on the config blacklist is left out, with only the log line to show
        // it.
        val isInBackList = ConfigManager.getInstance().getSafeModeConfig().strategyBlackList.contains(strategy.name)
        AppLogger.info(TAG, "isInBackList $isInBackList, strategy: ${strategy.name}")
        if (!isInBackList) {
            recoveryStrategies.add(strategy)
        }
    }

    private fun clearCrashCount() {
        AppLogger.debug(TAG, "clearSafeModeCrashTimes")
        // Only the stored count is zeroed; the in-memory crashCount keeps its value, and hit stops
        // using it once safeModeEnabled is set.
        CacheManager.getInstance().putInt("safe.crash.times", 0)
    }
}
