/*
 * Wraps a Logger2 tagged StorageLoggerTAG for the storage classes; logInfo and logDebug only log,
 * while logError also reports through MerchantTrackHelper.trackBizError under "storage" and
 * StorageError, with "0" as the third argument.
 */
package com.garmetro.didi.global.merchant.common.storage;

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

public final class StorageLogger {

    public static final String LOGGER_TAG = "StorageLoggerTAG";
    public static final String ERROR_TAG = "StorageError";

    public Logger2 logger;

    public StorageLogger(Logger2 logger) {
        this.logger = logger;
    }

    public static StorageLogger create() {
        Logger2 logger = Logger2.getLogger(LOGGER_TAG);
        return new StorageLogger(logger);
    }

    public void logInfo(String $s, Object... $v) {
        logger.info($s, $v);
    }

    public void logError(String $s, Object... $v) {
        logger.error($s, $v);
        // Only the format string is tracked; the $v arguments are not passed on.
        MerchantTrackHelper.trackBizError("storage", ERROR_TAG, String.valueOf(0), $s);
    }

    public void logDebug(String $s, Object... $v) {
        logger.debug($s, $v);

    }
}
