/*
 * Wraps Lambo tracing for the pre-request flow: each public method delegates to a private helper
 * that opens a new trace with Lambo.createTrace and records an error, normal or warning event.
 * Error events carry the exception's string form, its message (empty when null) and its stack
 * trace, plus an optional description. Helpers that take params or an exception also hand a
 * formatted message to logDebug. The object holds only constants, so calls need no order.
 */
package com.didi.onehybrid.prerequest

import com.didiglobal.lambo.Lambo

/**
 * 日志记录工具类，封装 Lambo 相关的操作
 */
object PreRequestLogger {
    const val VERSION = "1.0.0"
    const val REQUEST_CONFIG_NAME = "request_config"
    const val LOG_TAG = "PreRequestManager"

    fun reportException(methodName: String, e: Exception) {
        logException(methodName, e)
    }

    fun reportErrorWithDesc(methodName: String, desc: String, e: Exception) {
        logErrorWithDesc(methodName, desc, e)
    }

    fun trackInfo(traceName: String) {
        trackNormal2(traceName)
    }

    /**
     * Setting printLog to false records the event but skips logDebug, for callers that want the
     * trace without the formatted message.
     */
    fun trackInfoWithParams(
        traceName: String,
        params: Map<String, Any>,
        printLog: Boolean = true
    ) {
        trackNormalWithParams(traceName, params, printLog)
    }

    fun trackWarning3(traceName: String) {
        trackWarningOnly(traceName)
    }

    fun trackWarningWithParams(traceName: String, params: Map<String, Any>) {
        trackWarningWithParamsOnly(traceName, params)
    }

    private fun logDebug(msg: String) {
    }

    private fun logException(
        methodName: String,
        e: Exception,
    ) {
        Lambo.createTrace("").trackError(
            "",
            mapOf(
                "" to "ApiPreRequestManager",
                "" to methodName,
                "exception" to e.toString(),
                "exceptionMsg" to (e.message ?: ""),
                "trace" to e.stackTrace
            )
        )
        logDebug("$methodName${e.message}\ntrace ->${e.stackTrace}")
    }

    private fun logErrorWithDesc(
        methodName: String,
        desc: String,
        e: Exception
    ) {
        // Passes desc as its own argument between the event name and the payload map.
        Lambo.createTrace("").trackError(
            "",
            desc,
            mapOf(
                "" to "ApiPreRequestManager",
                "" to methodName,
                "exception" to e.toString(),
                "exceptionMsg" to (e.message ?: ""),
                "trace" to e.stackTrace
            )
        )
        logDebug("$methodName: $desc${e.message}\ntrace ->${e.stackTrace}")
    }

    private fun trackNormal2(traceName: String) {
        Lambo.createTrace("").trackNormal(traceName)
    }

    private fun trackNormalWithParams(
        traceName: String,
        params: Map<String, Any>,
        printLog: Boolean = true
    ) {
        Lambo.createTrace("")
            .trackNormal(traceName, params)

        if (printLog) {
            logDebug("$traceName\nparams -> $params")
        }
    }

    /**
     * Records only the trace name; unlike the params variant, nothing goes to logDebug.
     */
    private fun trackWarningOnly(traceName: String) {
        Lambo.createTrace("").trackWarning(traceName)

    }

    private fun trackWarningWithParamsOnly(
        traceName: String,
        params: Map<String, Any>
    ) {
        Lambo.createTrace("")
            .trackWarning(traceName, params)
        logDebug("$traceName\nparams -> $params")
    }
}
