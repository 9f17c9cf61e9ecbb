/*
 * Contract for crash handlers: matches recognises a thread and trace, handle acts.
 */
package com.didi.soda.protection.strategy.downgrade

interface DowngradeHandler {
    fun handle(t: Thread, stackTrace: Array<StackTraceElement>)

    fun matches(t: Thread, stackTrace: Array<StackTraceElement>): Boolean
}
