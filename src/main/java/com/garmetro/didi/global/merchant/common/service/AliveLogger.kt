/*
 * Wraps a Logger fetched under the fixed name and tag and forwards debug and info messages to it;
 * getLogger builds a new wrapper on every call.
 */
package com.garmetro.didi.global.merchant.common.service

import logging.Logger

class AliveLogger(private val logger: Logger) {
    companion object {
        const val LOGGER_NAME = "Alive"
        const val LOGGER_TAG = "alive"

        fun getLogger(): AliveLogger {
            return AliveLogger(Logger.getLogger(LOGGER_NAME, LOGGER_TAG)!!)
        }
    }

    fun logDebug(message: String) {
        logger.debug(message)
    }

    fun logInfo(message: String) {
        logger.info(message)
    }
}
