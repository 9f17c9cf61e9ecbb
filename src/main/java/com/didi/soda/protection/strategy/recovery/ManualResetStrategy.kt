/*
 * Resets the app's data areas by deleting from the parent of the internal and external cache
 * directories, keeping the excluded dirs and files, then reporting the combined result. Unlike the
 * clear strategies it has no throttle and writes no timestamp.
 */
package com.didi.soda.protection.strategy.recovery

import app.belvera.BelveRaReporter
import recovery.RecoveryStrategy
import app.util2.FileUtils2 as FileUtils
import com.didi.soda.protection.strategy.StrategyManager
import logging.AppLogger

/**
 * 手动重置app目录，包括：cache、file、lib等文件夹
 */
class ManualResetStrategy(excludeDirs: List<String>, excludeFiles: List<String>): RecoveryStrategy {

    companion object {
        private const val TAG = "ManualResetStrategy"
    }

    private val excludeDirs = excludeDirs
    private val excludeFiles = excludeFiles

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

            val cacheDir = context.cacheDir
            val externalCacheDir = context.externalCacheDir
            // The data root is derived from the cache path, e.g. /data/user/0/pkg/cache becomes
            // /data/user/0/pkg, so the sibling folders of cache are deleted too.
            var dataPath = cacheDir.absolutePath.replace("/cache", "")
            var externalPath = externalCacheDir?.absolutePath?.replace("/cache", "")
            var msg = "dataPath: $dataPath, externalPath: $externalPath"

            var b = FileUtils.deleteByPath(dataPath, excludeDirs, excludeFiles)
            msg += ", dataDirDeleted: $b"
            // Null when no external cache dir exists, in which case b reflects only the internal
            // deletion.
            if (externalPath != null) {
                val b2 = FileUtils.deleteByPath(externalPath, excludeDirs, excludeFiles)
                msg += ", externalDataDirDeleted: $b2"
                b = b && b2
            }
            BelveRaReporter.reportRecovery(name, b.toString(), msg)

            AppLogger.d(TAG, "execute done")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
