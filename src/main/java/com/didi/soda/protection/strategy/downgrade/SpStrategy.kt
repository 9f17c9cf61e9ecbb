/*
 * Recognises crashes on the thread that writes shared preferences to disk and deletes the affected
 * preferences file by reflection. matches checks the thread name and stack trace. handle reaches
 * the file through the thread object, removes it and reports the result.
 */
package com.didi.soda.protection.strategy.downgrade

import app.belvera.BelveRaReporter
import app.util2.FileUtils2 as FileUtils

import logging.AppLogger

import java.io.File

class SpStrategy : DowngradeHandler {
    companion object {
        private const val TAG = "SpDowngradeStrategy"
    }

    override fun handle(t: Thread, stackTrace: Array<StackTraceElement>) {
        try {
            AppLogger.debug(TAG, "execute")

            // this$0 is the enclosing-instance field of an inner class; if the thread's class has
            // no such field, the lookup throws and the catch below ends handling.
            val field = t.javaClass.getDeclaredField("this\$0")
            if (field.type.name == "android.app.SharedPreferencesImpl") {
                field.isAccessible = true
                val sharedPreferencesImpl = field.get(t)
                // mFile is read by reflection from the preferences implementation object; a failed
                // lookup or cast is absorbed by the same catch.
                val mFile = sharedPreferencesImpl.javaClass.getDeclaredField("mFile")
                mFile.isAccessible = true
                val spFile = mFile.get(sharedPreferencesImpl) as File
                val deleted = FileUtils.deleteRecursively(spFile)
                val msg = "spFile: ${spFile.absolutePath}, deleted: $deleted"
                AppLogger.debug(TAG, msg)

                AppLogger.debug(TAG, "execute done")
                BelveRaReporter.reportSpStrategy("exec", "1", msg)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun matches(t: Thread, stackTrace: Array<StackTraceElement>): Boolean {
        try {
            // Both the thread name prefix and a frame from the preferences implementation must be
            // present before the crash counts as a match.
            if (t.name.startsWith("SharedPreferencesImpl")) {
                stackTrace.forEach {
                    if (it.className.contains("android.app.SharedPreferencesImpl")) {
                        BelveRaReporter.reportSpStrategy("hit")
                        return true
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return false
    }

}
