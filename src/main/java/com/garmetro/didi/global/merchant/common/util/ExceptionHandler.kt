/*
 * Passes a throwable to an optional callback; with no callback, nothing happens.
 */
package com.garmetro.didi.global.merchant.common.util

object ExceptionHandler {
    fun handleException(
        e: Throwable,
        onlineCallback: ((Throwable) -> Unit)? = null
    ) {
        onlineCallback?.invoke(e)
    }
}
