/*
 * Thin wrapper that sends info, debug and error messages with format arguments to a Logger2.
 * create() builds one with the "MERCHANT_PRINT" tag, while the constructor accepts any Logger2.
 */
package com.didi.global.merchant.foundation.ability.printer.util;

import logging.Logger2;

public final class PrinterLogger {
    public static final String TAG = "MERCHANT_PRINT";
    public Logger2 logger;

    public PrinterLogger(Logger2 logger2) {
        this.logger = logger2;
    }

    public static PrinterLogger create() {
        return new PrinterLogger(Logger2.getLogger(TAG));
    }

    public void info(String msg, Object... args) {
        this.logger.info(msg, args);
    }

    public void debug(String msg, Object... args) {
        this.logger.debug(msg, args);
    }

    public void error(String msg, Object... args) {
        this.logger.error(msg, args);
    }
}
