/*
 * Routes package log messages to a pluggable Logger, falling back to a Logcat debug logger under
 * TAG, and sends report messages through LogWriter actions.
 */
package com.didichuxing.pkg.download.log

import android.util.Log

internal object LogUtils {

    const val TAG = "PkgDownloadLog"

    var logger: Logger? = null
        get

    fun setLoggerOrDefault(logger: Logger?) {
        this.logger = logger ?: object : Logger {
            override fun log(msg: String, throwable: Throwable?) {
                Log.d(TAG, msg, throwable)
            }
        }
    }

    /**
     * Messages are silently dropped until a logger has been set.
     */
    fun log(msg: String, throwable: Throwable? = null) {
        logger?.log(msg, throwable)
    }

    fun reportLog(msg: String) {
        LogWriter.Action(2)
            .put("log", msg).send()
    }

}
