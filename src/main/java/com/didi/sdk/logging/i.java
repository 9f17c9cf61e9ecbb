package com.didi.sdk.logging;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one {@link g} logger per name, or per name and sub path (the folder of its log file),
 * and holds the settings the loggers follow once {@link #h} has set them.
 */
public final class i {

    private static final Map<String, g> loggers = new HashMap<>();
    private static LoggerConfig config;

    private i() {
    }

    public static synchronized g f(String name) {
        g logger = loggers.get(name);
        if (logger == null) {
            logger = new g(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    public static synchronized g g(String name, String subPath) {
        String key = name + "/" + subPath;
        g logger = loggers.get(key);
        if (logger == null) {
            logger = new g(name);
            loggers.put(key, logger);
        }
        return logger;
    }

    public static synchronized void h(Context context, LoggerConfig loggerConfig) {
        config = loggerConfig;
    }

    static synchronized boolean consoleEnabled() {
        return config == null || config.getConsoleEnable();
    }
}
