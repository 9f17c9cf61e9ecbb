package com.didi.go_design.config

import app.config3.GlobalOneState

/**
 * Writes to the logger given in GOConfig; nothing is written before GlobalOneState.init.
 */
object GOLogger {

    @JvmStatic
    fun d(tag: String, message: String) {
        GlobalOneState.logger?.debug(tag, message)
    }
}
