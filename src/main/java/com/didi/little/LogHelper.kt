/*
 * Forwards debug, info, warn and error messages to a replaceable Logger. It starts with
 * Logger.instance until setLogger swaps it.
 */
package com.didi.little

internal object LogHelper {
    private var logger: Logger = Logger.instance
    fun debug(tag: String, content: String) {
        logger.d(tag, content)
    }

    fun info(tag: String, content: String) {
        logger.i(tag, content)
    }

    fun warn(tag: String, content: String) {
        logger.w(tag, content)
    }

    fun error(tag: String, content: String) {
        logger.e(tag, content)
    }

    /**
     * The object is shared, so the new logger is used by every later call from any caller.
     */
    fun setLogger(logger: Logger) {
        this.logger = logger
    }
}
