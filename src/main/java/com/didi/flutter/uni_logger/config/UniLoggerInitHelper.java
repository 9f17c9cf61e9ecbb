/*
 * Builds a LoggerConfig from the stored logger config and initialises SdkLoggerFactory with it and
 * LoggerPlugin.appContext. Host, debug, logcat, file and encryption settings are copied straight
 * across.
 */
package com.didi.flutter.uni_logger.config;

import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.util.Supplier;
import app.uni.config.CommonConfigModel;
import app.log.bridge.LoggerPlugin;
import logconfig.LoggerConfigModel;

public class UniLoggerInitHelper {
    public static void init() {

        LoggerConfigModel configModel = UniLoggerFlutterConfigHelper.getInstance().getLoggerConfig();
        // getLoggerConfig substitutes a new model when unset, so this return is not reached
        // through the helper.
        if (null == configModel) {
            return;
        }
        LoggerConfig.Builder loggerConfigBuilder = new LoggerConfig.Builder();

        loggerConfigBuilder.serverHost(configModel.getServerHost());
        loggerConfigBuilder.debuggable(configModel.isDebuggable());
        loggerConfigBuilder.logcatLogEnabled(configModel.isLogcatLogEnabled());
        loggerConfigBuilder.fileLogEnabled(configModel.isFileLogEnabled());
        loggerConfigBuilder.encryptEnabled(configModel.isEncryptEnabled());
        // A non-positive size leaves the builder's own default. A size of 5 becomes 5 * 1024 *
        // 1024 = 5242880.
        if (configModel.getTotalFileSize() > 0) {
            // configured in MB, builder expects bytes
            loggerConfigBuilder.totalFileSize(configModel.getTotalFileSize() * 1024 * 1024);
        }
        // The supplier reads the helper each time it is called, so a later setConfigs changes the
        // phone it returns.
        loggerConfigBuilder.phoneNumSupplier(new Supplier<String>() {
            @Override
            public String get() {
                CommonConfigModel configModel = UniLoggerFlutterConfigHelper.getInstance().getCommonConfig();
                if (configModel != null) {
                    return configModel.getPhone();
                }
                return "";
            }
        });
        LoggerConfig loggerConfigInstance = loggerConfigBuilder.build();
        com.didi.sdk.logging.SdkLoggerFactory.init(LoggerPlugin.appContext, loggerConfigInstance);
    }
}
