/*
 * Deletes the app's internal and external cache directories, throttled to one run per minute by a
 * timestamp kept in CacheManager, then logs and reports the combined deletion result.
 */
package com.didi.soda.protection.strategy.recovery

import app.belvera.BelveRaReporter
import recovery.RecoveryStrategy
import app.util2.FileUtils2 as FileUtils
import com.didi.soda.protection.cache.CacheManager
import com.didi.soda.protection.strategy.StrategyManager
import logging.AppLogger

/**
 * 清空缓存文件夹
 */
class ClearCacheDirStrategy: RecoveryStrategy {

    companion object {
        private const val TAG = "ClearCacheDirStrategy"
        private const val minIntervalMs = 1 * 60 * 1000L // 相邻两次执行该策略的时间要大于 1min
    }

    override val name: String
        get() = TAG

    override fun execute() {
        try {
            AppLogger.d(TAG, "execute")
            // A missing key yields 0, so the first run passes; a clock set back before the stored
            // time gives a negative duration, which also skips the run.
            val lastTime = CacheManager.getInstance().getLong("safe.clear.cache.time", 0)
            val duration = System.currentTimeMillis() - lastTime
            if (duration < minIntervalMs) {
                AppLogger.d(TAG, "duration: $duration < $minIntervalMs")
                return
            }
            val context = StrategyManager.instance.context
            if (context == null) {
                AppLogger.w(TAG, "context null")
                return
            }
            val cacheDir = context.cacheDir
            val externalCacheDir = context.externalCacheDir
            var msg = "cacheDir: $cacheDir, externalCacheDir: $externalCacheDir"
            var b = FileUtils.deleteRecursively(cacheDir)
            msg += ", cacheDirDeleted: $b"
            externalCacheDir?.let {
                val b2 = FileUtils.deleteRecursively(it)
                msg += ", externalCacheDirDeleted: $b2"
                // True only if both deletions succeeded; with no external cache dir, b is just the
                // internal result.
                b = b && b2
            }
            AppLogger.i(TAG, msg)
            BelveRaReporter.reportRecovery(name, b.toString(), msg)
            // Stamped only after deletion and reporting, so a null context or an exception lets
            // the next call retry at once.
            CacheManager.getInstance().putLongSync("safe.clear.cache.time", System.currentTimeMillis())

            AppLogger.d(TAG, "execute done")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
