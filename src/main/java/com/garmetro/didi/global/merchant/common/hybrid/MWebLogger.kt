/*
 * Wraps a Logger created with a fixed logger tag and the "web" channel, and prefixes each message
 * with the instance's own tag. The error paths also send a tracking business error on the web
 * channel, with the code turned into a string. debug and error are aliases for logDebug and
 * reportError.
 */
package com.garmetro.didi.global.merchant.common.hybrid

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger

class MWebLogger(private val logger: Logger, private val tag: String) {
    companion object {
        private const val LOGGER_TAG = "MWebLoggerTAG"
        private const val CHANNEL_WEB = "web"
        const val EVENT_WEB_ERROR = "WebError"

        fun getLogger(tag: String): MWebLogger {
            return MWebLogger(Logger.getLogger(LOGGER_TAG, CHANNEL_WEB), tag)
        }
    }

    fun logDebug(message: String) {
        logger.debug(formatMessage(message))
    }

    /**
     * Uses code 0, so the logged line reads "[ TAG: t ][ CODE: 0 ] msg" and tracking receives "0".
     */
    fun reportError(message: String) {
        reportErrorWithCode(message, 0)
    }

    fun reportErrorWithCode(message: String, code: Int = 0) {
        logger.error(formatMessage(message, code))
        MerchantTrackHelper.trackBizError(CHANNEL_WEB, EVENT_WEB_ERROR, code.toString(), message)
    }

    /**
     * A non-null code gives "[ TAG: t ][ CODE: 5 ] msg"; the default null gives "[ TAG: t ] msg",
     * which is the form debug, info and warn use.
     */
    private fun formatMessage(message: String, code: Int? = null): String {
        return code?.let {
            "[ TAG: $tag ][ CODE: $code ] $message"
        } ?: run {
            "[ TAG: $tag ] $message"
        }
    }

    fun logWarning(message: String) {
        logger.warn(formatMessage(message))
    }

    fun debug(message: String) = logDebug(message)

    fun info(message: String) {
        logger.info(formatMessage(message))
    }

    fun error(message: String) = reportError(message)

}
