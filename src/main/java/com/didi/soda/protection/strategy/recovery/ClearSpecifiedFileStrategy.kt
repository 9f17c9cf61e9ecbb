/*
 * Deletes the directory and file paths listed in the safe-mode config, with no throttle and no
 * timestamp, so every call repeats the deletion. Both lists go through the same recursive delete
 * and their results are folded into one success flag for the report.
 */
package com.didi.soda.protection.strategy.recovery

import app.belvera.BelveRaReporter
import recovery.RecoveryStrategy
import app.util2.FileUtils2 as FileUtils
import com.didi.soda.protection.config.ConfigManager
import com.didi.soda.protection.strategy.StrategyManager
import java.io.File
import logging.AppLogger

/**
 * 清除指定目录或者文件
 */
class ClearSpecifiedFileStrategy: RecoveryStrategy {

    companion object {
        private const val TAG = "ClearSpecifiedFileStrategy"
    }

    override val name: String
        get() = TAG

    override fun execute() {
        try {
            AppLogger.d(TAG, "execute")
            // The context is only checked for null; the paths come from config, not from the
            // context.
            val context = StrategyManager.instance.context
            if (context == null) {
                AppLogger.w(TAG, "context null")
                return
            }

            val clearDirs = ConfigManager.getInstance().getSafeModeConfig().clearDirs
            val clearFiles = ConfigManager.getInstance().getSafeModeConfig().clearFiles
            if (clearDirs.isEmpty() && clearFiles.isEmpty()) {
                AppLogger.i(TAG, "dir and files null")
                return
            }

            var msg = "clearDirs: $clearDirs, clearFiles: $clearFiles"
            // Starts true so an empty list leaves it unchanged; one failed path makes the reported
            // result false.
            var b = true
            for (it in clearDirs) {
                val b2 = FileUtils.deleteRecursively(File(it))
                msg += ", clearDirs $it $b2"
                b = b && b2
            }
            for (it in clearFiles) {
                val b2 = FileUtils.deleteRecursively(File(it))
                msg += ", clearDirs $it $b2"
                b = b && b2
            }

            BelveRaReporter.reportRecovery(name, b.toString(), msg)
            AppLogger.d(TAG, "execute done")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
