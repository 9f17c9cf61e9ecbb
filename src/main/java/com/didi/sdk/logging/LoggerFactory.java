package com.didi.sdk.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one logger per name.
 */
public final class LoggerFactory {

    private static final Map<String, Logger2> loggers = new HashMap<>();

    private static final Map<String, Logger2> subPathLoggers = new HashMap<>();

    private LoggerFactory() {
    }

    public static synchronized Logger2 getLogger(String name) {
        Logger2 logger = loggers.get(name);
        if (logger == null) {
            logger = new Logger2(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    /**
     * The logger of a name whose log file lies under the sub path.
     */
    public static synchronized Logger2 getLogger(String name, String subPath) {
        String key = name + "/" + subPath;
        Logger2 logger = subPathLoggers.get(key);
        if (logger == null) {
            logger = new Logger2(name);
            subPathLoggers.put(key, logger);
        }
        return logger;
    }

    public static Logger2 getBufferLogger(String moduleName, String tag) {
        return getLogger(moduleName + "/" + tag);
    }
}
