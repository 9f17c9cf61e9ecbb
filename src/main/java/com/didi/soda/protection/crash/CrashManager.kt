/*
 * Starts crash protection by passing the context to the CrashHandler singleton. A background
 * thread then waits 10 seconds and calls updateDefaultHandler again. Any handler installed in the
 * meantime becomes the delegate instead of staying first.
 */
package com.didi.soda.protection.crash

import android.content.Context

import logging.AppLogger

import java.util.concurrent.TimeUnit

class CrashManager {

    private var context: Context? = null

    fun init(context: Context) {
        AppLogger.debug(TAG, "init")
        this.context = context
        CrashHandler.getInstance().init(context)

        // 延迟后重新接管默认的 crash handler
        Thread({
            Thread.sleep(TimeUnit.SECONDS.toMillis(10))
            CrashHandler.getInstance().updateDefaultHandler()
        }, "CrashManager").start()
    }

    private object SingleInstance {
        val instance: CrashManager by lazy { CrashManager() }
    }

    companion object {
        private const val TAG = "CrashManager"

        val instance: CrashManager
            get() = SingleInstance.instance
    }
}
