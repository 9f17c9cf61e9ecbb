/*
 * Runs the exclusion-aware recursive delete over the app's internal and external files
 * directories, keeping the dirs and files given at construction. It uses the same one-minute
 * throttle as the cache strategy but under its own key, so the two throttles do not block each
 * other.
 */
package com.didi.soda.protection.strategy.recovery

import app.belvera.BelveRaReporter
import recovery.RecoveryStrategy
import app.util2.FileUtils2 as FileUtils
import com.didi.soda.protection.cache.CacheManager
import com.didi.soda.protection.strategy.StrategyManager
import logging.AppLogger

/**
 * 清空FileDir文件夹
 */
class ClearFileDirStrategy(excludeDirs: List<String>, excludeFiles: List<String>): RecoveryStrategy {

    companion object {
        private const val TAG = "ClearFileDirStrategy"
        private const val minIntervalMs = 1 * 60 * 1000L // 相邻两次执行该策略的时间要大于 1min
    }

    /**
     * Both exclude lists are passed unchanged to each deleteRecursively call, internal and
     * external alike.
     */
    private val excludeDirs = excludeDirs
    private val excludeFiles = excludeFiles

    override val name: String
        get() = TAG

    override fun execute() {
        try {
            AppLogger.d(TAG, "execute")
            // Default 0 lets the first run through; e.g. a stored time of 100000 ms and a current
            // time of 130000 ms give 30000, below 60000, so the run is skipped.
            val lastTime = CacheManager.getInstance().getLong("safe.clear.file.time", 0)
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
            val filesDir = context.filesDir
            // A null argument asks for the root external files directory, which is null when
            // external storage is unavailable, so that branch is then skipped.
            val externalFilesDir = context.getExternalFilesDir(null)
            var msg = "filesDir: $filesDir, externalFilesDir: $externalFilesDir"
            var b = FileUtils.deleteRecursively(filesDir, excludeDirs, excludeFiles)
            msg += ", filesDirDeleted: $b"
            externalFilesDir?.let {
                val b2 = FileUtils.deleteRecursively(it, excludeDirs, excludeFiles)
                msg += ", externalFilesDirDeleted: $b2"
                b = b && b2
            }
            AppLogger.i(TAG, msg)
            BelveRaReporter.reportRecovery(name, b.toString(), msg)
            // Stamped only after the deletions and report, so a null context or an exception
            // leaves the next call free to retry.
            CacheManager.getInstance().putLongSync("safe.clear.file.time", System.currentTimeMillis())

            AppLogger.d(TAG, "execute done")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
