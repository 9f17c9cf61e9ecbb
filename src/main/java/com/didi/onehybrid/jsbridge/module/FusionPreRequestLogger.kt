/*
 * Sends pre-request log events to Lambo traces. Each public method forwards to a private helper,
 * and each helper opens a new trace through Lambo.createTrace and records an error, normal or
 * warning event. Error payloads carry the exception's string form, its message (empty when null)
 * and its stack trace. Helpers that take params or an exception also pass a formatted message to
 * logDebug. The object keeps no state, so callers need no setup and no call order, and it also
 * maps type names to GlobalFKNetPreRequestModule.MMKVValueType.
 */
package com.didi.onehybrid.jsbridge.module

import com.didiglobal.lambo.Lambo

object FusionPreRequestLogger {
    const val moduleName = "FusionPreRequestModule"

    fun reportException(methodName: String, e: Exception) {
        trackError(methodName, e)
    }

    fun logInfo(traceName: String) {
        trackNormal(traceName)
    }

    fun logInfoWithParams(traceName: String, params: Map<String, Any>) {
        trackNormalWithParams(traceName, params)
    }

    fun logWarning(traceName: String) {
        trackWarning2(traceName)
    }

    fun logWarningWithParams(traceName: String, params: Map<String, Any>) {
        trackWarningWithParams(traceName, params)
    }

    /**
     * The trackers accept only non-null values, so each null value becomes an empty string and
     * every key is kept; for example a to null, b to 1 gives a to empty string, b to 1.
     */
    fun reportInvalidParams(traceName: String, params: Map<String, Any?>) {
        trackWarningWithParams(traceName, params.mapValues { it.value ?: "" })
    }

    fun reportError(methodName: String, desc: String, e: Exception) {
        trackErrorWithDesc(methodName, desc, e)
    }

    /**
     * Matching is exact and case-sensitive: "int" gives INT, but "Int", any other text or null
     * gives null, and the caller must handle that unknown type.
     */
    fun toMMKVValueType(typeString: String?): GlobalFKNetPreRequestModule.MMKVValueType? {
        return when (typeString) {
            "int" -> GlobalFKNetPreRequestModule.MMKVValueType.INT
            "long" -> GlobalFKNetPreRequestModule.MMKVValueType.LONG
            "boolean" -> GlobalFKNetPreRequestModule.MMKVValueType.BOOLEAN
            "string" -> GlobalFKNetPreRequestModule.MMKVValueType.STRING
            "double" -> GlobalFKNetPreRequestModule.MMKVValueType.DOUBLE
            else -> null
        }
    }

    private fun trackError(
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

    private fun trackErrorWithDesc(
        methodName: String,
        desc: String,
        e: Exception,
    ) {
        // Carries the same payload as trackError, with desc passed as an extra argument between
        // the event name and the map.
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

    private fun trackNormal(traceName: String) {
        Lambo.createTrace("").trackNormal(traceName)
    }

    private fun trackNormalWithParams(
        traceName: String,
        params: Map<String, Any>
    ) {
        Lambo.createTrace("")
            .trackNormal(traceName, params)

        logDebug("$traceName\nparams -> $params")
    }

    private fun trackWarning2(traceName: String) {
        Lambo.createTrace("").trackWarning(traceName)
    }

    private fun trackWarningWithParams(
        traceName: String,
        params: Map<String, Any>
    ) {
        Lambo.createTrace("")
            .trackWarning(traceName, params)

        logDebug("$traceName\nparams -> $params")
    }

    private fun logDebug(msg: String) {
    }
}
