package com.didi.sdk.logging;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one {@link SdkLogger} per name, or per name and sub path (the folder of its log file),
 * and holds the settings the loggers follow once {@link #init} has set them.
 */
public final class SdkLoggerFactory {

    private static final Map<String, SdkLogger> loggers = new HashMap<>();
    private static LoggerConfig config;

    private SdkLoggerFactory() {
    }

    public static synchronized SdkLogger getLogger(String name) {
        SdkLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new SdkLogger(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    public static synchronized SdkLogger getLogger(String name, String subPath) {
        String key = name + "/" + subPath;
        SdkLogger logger = loggers.get(key);
        if (logger == null) {
            logger = new SdkLogger(name);
            loggers.put(key, logger);
        }
        return logger;
    }

    public static synchronized void init(Context context, LoggerConfig loggerConfig) {
        config = loggerConfig;
    }

    static synchronized boolean consoleEnabled() {
        return config == null || config.getConsoleEnable();
    }
}
