/*
 * Returns the current thread's stack trace as text, one frame per line.
 */
package com.didi.global.merchant.foundation.utility.utils

object StackTraceUtils {

    fun getStackTraceString(): String {
        val stackTrace = Thread.currentThread().stackTrace
        var callStack = ""
        var index = 0
        for (element in stackTrace) {
            // The separator goes before every frame but the first, so frames A and B give "A\nat
            // B" with no prefix on A.
            if (index++ != 0) {
                callStack += "\nat "
            }
            callStack += "" + element
        }
        return callStack
    }
}
