/*
 * Decides whether an uncaught crash is a dead-system or dead-object failure, so the
 * crash-interception chain can treat it as handled. intercept tries name-based matching on
 * RuntimeExceptions first, then a direct type check, and answers false for anything else.
 */
package com.didi.soda.protection.strategy.interceptor

import interception.CrashInterceptor
import interception.ExceptionUtils
import android.os.Build
import android.os.DeadSystemException
import logging.AppLogger

class DeadSystemExceptionInterceptor : CrashInterceptor {

    companion object {
        const val TAG = "DeadSystemExceptionInterceptor"
    }

    override val name: String
        get() = "DeadSystemExceptionInterceptor"

    /**
     * Returns true to claim the crash; any error thrown while matching is printed and yields
     * false, so a failing check does not claim a crash.
     */
    override fun intercept(t: Thread, e: Throwable): Boolean {
        try {
            if (e is RuntimeException) {
                if (ExceptionUtils.isExceptionOfType(e, "android.os.DeadSystemException")) {
                    AppLogger.d(TAG, "match DeadSystemException")
                    return true
                } else if (ExceptionUtils.isExceptionOfType(e, "android.os.DeadObjectException")) {
                    AppLogger.d(TAG, "match DeadObjectException")
                    return true
                }
            }
            if (isDeadSystemException(t, e)) {
                return true
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return false
    }

    /**
     * The thread is not consulted; the result depends only on the throwable.
     */
    internal fun isDeadSystemException(t: Thread?, e: Throwable?): Boolean {
        // DeadSystemException 仅在 API 24+ 存在
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && e is DeadSystemException
    }

}
