/*
 * Wraps a Logger for polling messages, and also reports each error as a business-error track event
 * under the polling module.
 */
package com.garmetro.didi.global.merchant.common.polling

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger

class PollingLogger(private var logger: Logger) {

    companion object {
        const val LOG_TAG = "PollingLoggerTAG"
        const val TRACK_MODULE = "polling"
        const val TRACK_ERROR_EVENT = "PollingError"
        fun getLogger(): PollingLogger {
            // The !! throws if Logger.getLogger returns null, so callers get either a working
            // logger or an exception.
            return PollingLogger(Logger.getLogger(LOG_TAG, TRACK_MODULE)!!)
        }
    }

    fun logInfo(message: String) {
        logger.info(message)
    }

    fun logError(message: String) {
        logger.error(message)
        MerchantTrackHelper.trackBizError(
            TRACK_MODULE, TRACK_ERROR_EVENT,
            "0", message
        )
    }

    fun logWarning(message: String) {
        logger.warn(message)
    }
}
