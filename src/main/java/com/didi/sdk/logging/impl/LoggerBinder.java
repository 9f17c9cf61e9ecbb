/*
 * A singleton that hands logger lookups to LoggerFactory and always reports INFO as its level.
 */
package com.didi.sdk.logging.impl;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

public class LoggerBinder {
    /**
     * The holder class creates INSTANCE on the first getInstance call, and Java class
     * initialization makes that step thread-safe.
     */
    public static final class SingletonHolder {
        private static final LoggerBinder INSTANCE = new LoggerBinder();

        private SingletonHolder() {
        }
    }

    public static LoggerBinder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Level getLevel() {
        return Level.INFO;
    }

    public Logger2 getLogger(final String name) {
        return LoggerFactory.getLogger(name);
    }

    public Logger2 getBufferedLogger(final String moduleName, final String tag) {
        return LoggerFactory.getBufferLogger(moduleName, tag);
    }

}
