package com.didi.rfusion.config;

import appcontext.AppContextHolder;

/**
 * Writes rfusion's own events through the logger given in RFusionConfig.
 */
public final class RFLogger {

    private static final String TAG = "RFusion";
    private static final RFLogger INSTANCE = new RFLogger();

    private RFLogger() {
    }

    public static RFLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        RFusionConfig.IRFusionLogger logger = AppContextHolder.getLogger();
        if (logger != null) {
            logger.info(TAG, message);
        }
    }
}
