/*
 * Process-wide holder for the common and logger configs. The init and update listeners write to
 * it, and UniLoggerInitHelper reads from it, including through its phone supplier. The single
 * instance sits in a nested holder class and is created on the first getInstance call.
 */
package com.didi.flutter.uni_logger.config;

import app.uni.config.CommonConfigModel;
import logconfig.LoggerConfigModel;

public class UniLoggerFlutterConfigHelper {
    public UniLoggerFlutterConfigHelper() {
    }

    public UniLoggerFlutterConfigHelper(LoggerConstructorTag tag) {
        this();
    }

    public static UniLoggerFlutterConfigHelper getInstance() {
        return UniLoggerConfigStorageHolder.getInstance();
    }

    public static class UniLoggerConfigStorageHolder {
        /**
         * The tag is ignored; this constructor only delegates to the no-arg one.
         */
        private static final UniLoggerFlutterConfigHelper INSTANCE = new UniLoggerFlutterConfigHelper(null);

        private UniLoggerConfigStorageHolder() {
        }

        public static UniLoggerFlutterConfigHelper getInstance() {
            return INSTANCE;
        }
    }

    public CommonConfigModel commonConfig;
    public LoggerConfigModel loggerConfig;

    /**
     * When unset, each call returns a new default that is not stored, so edits to it are lost.
     */
    public CommonConfigModel getCommonConfig() {
        if (commonConfig == null) {
            return new CommonConfigModel();
        }
        return commonConfig;
    }

    public LoggerConfigModel getLoggerConfig() {
        if (loggerConfig == null) {
            return new LoggerConfigModel();
        }
        return loggerConfig;
    }

    public void setCommonConfig(CommonConfigModel commonConfig) {
        this.commonConfig = commonConfig;
    }

    public void setLoggerConfig(LoggerConfigModel loggerConfig) {
        this.loggerConfig = loggerConfig;
    }

    /**
     * Nulls are stored as given, and the getters then return defaults.
     */
    public void setConfigs(CommonConfigModel commonConfig, LoggerConfigModel loggerConfig) {
        this.commonConfig = commonConfig;
        this.loggerConfig = loggerConfig;
    }

}
