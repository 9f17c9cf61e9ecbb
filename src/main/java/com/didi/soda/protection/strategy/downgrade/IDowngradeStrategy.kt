/*
 * Contract shared by downgrade strategies: record hits, decide, execute, and initialise.
 */
package com.didi.soda.protection.strategy.downgrade

interface IDowngradeStrategy {
    fun hit(msg: String = "")

    fun isDowngrade(msg: String = ""): Boolean

    fun execute()

    fun getName(): String

    fun init()
}
