/*
 * Catches uncaught exceptions for the whole process by installing itself as the default handler
 * and keeping the handler it replaced. A crash first goes through the interceptors, where a match
 * is reported and the process is killed. Otherwise the first matching downgrade strategy handles
 * it, or StrategyManager does if none matches. The crash then goes to the kept handler, or the
 * process is killed if there is none. init fills both lists, so it must run before any crash.
 */
package com.didi.soda.protection.crash

import interception.CrashInterceptor
import android.util.Log

import android.content.Context
import android.os.Process

import app.belvera.BelveRaReporter
import logging.AppLogger

import com.didi.soda.protection.strategy.StrategyManager
import com.didi.soda.protection.strategy.downgrade.DowngradeHandler
import com.didi.soda.protection.strategy.downgrade.SpStrategy
import com.didi.soda.protection.strategy.interceptor.DeadSystemExceptionInterceptor

import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var context: Context? = null
    private var lastThrowable: Throwable? = null
    private var downgradeStrategies = mutableListOf<DowngradeHandler>()
    private var interceptors = mutableListOf<CrashInterceptor>()

    /**
     * Only the first strategy whose matches accepts the thread and stack trace runs. Returns false
     * when the list is empty.
     */
    private fun handleByStrategy(t: Thread, e: Throwable): Boolean {
        for (handler in downgradeStrategies) {
            if (handler.matches(t, e.stackTrace)) {
                handler.handle(t, e.stackTrace)
                return true
            }
        }
        return false
    }

    /**
     * Calling init again appends another SpStrategy and another interceptor.
     */
    fun init(context: Context) {
        this.context = context
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        updateDefaultHandler()

        //步骤 1: 添加降级策略
        this.downgradeStrategies.add(SpStrategy())
        //步骤 2: 添加黑名单拦截
        interceptors.add(DeadSystemExceptionInterceptor())
    }

    /**
     * exitProcess(10) ends the JVM if the process is still running after the kill signal.
     */
    private fun killApp() {
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }

    fun updateDefaultHandler() {
        //记录当前的默认 handler，并重新把自己设为默认 handler
        val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
        AppLogger.info(TAG, "updateDefaultHandler, currentHandler: $currentHandler, defaultHandler: $defaultHandler")
        // If this handler is already the default, defaultHandler keeps the previous handler.
        if (defaultHandler != currentHandler && currentHandler !== this) {
            defaultHandler = currentHandler
        }
        Thread.setDefaultUncaughtExceptionHandler(this)
    }


    override fun uncaughtException(t: Thread, e: Throwable) {
        // If the same throwable comes back, for example when the delegate passes it to this
        // handler again, the process is killed instead of repeating the steps.
        if (e == lastThrowable) {

            // 防护 如果不能解决问题，则直接杀进程
            AppLogger.info(TAG, "== $e, $lastThrowable")
            killApp()
            return
        }

        lastThrowable = e

        try {
            AppLogger.info(
                TAG,
                "uncaughtException errorType: ${e.javaClass.name}, errorMsg: ${e.message}, trace: ${Log.getStackTraceString(e)}"
            )

            //步骤 0:处理黑名单
            for (blackListInterceptor in interceptors) {
                if (blackListInterceptor.intercept(t, e)) {
                    BelveRaReporter.reportError(
                        "interceptor",
                        blackListInterceptor.name,
                        "",
                        Log.getStackTraceString(e)
                    )
                    killApp()
                    return //触发了拦截，直接杀进程
                }
            }

            //步骤 1:根据注册的策略降级
            if (!handleByStrategy(t, e)) {
                // 步骤 2: 安全模式
                StrategyManager.instance.handleCrash(t, e)
            }
        } catch (ex: Throwable) {
            // Errors in the protection steps are only printed, so the crash still reaches the
            // delegation below.
            ex.printStackTrace()
        }

        defaultHandler?.uncaughtException(t, e) ?: killApp()
    }


    companion object {
        const val TAG = "CrashHandler"

        fun getInstance(): CrashHandler {
            return SingleInstance.instance
        }
    }


    private object SingleInstance {
        val instance: CrashHandler by lazy { CrashHandler() }
    }
}
