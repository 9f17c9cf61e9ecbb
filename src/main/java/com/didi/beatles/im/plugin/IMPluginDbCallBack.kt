package com.didi.beatles.im.plugin

/**
 * Result of a write to the plugin message table.
 */
interface IMPluginDbCallBack {
    fun success()

    fun error(errMsg: String?)
}
