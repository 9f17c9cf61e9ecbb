/*
 * Receives updated foundation config and replaces both stored configs in
 * UniLoggerFlutterConfigHelper without re-running init. The phone supplier set at init reads the
 * helper on each call, so it sees the new common config.
 */
package com.didi.flutter.uni_logger.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import app.uni.config.FoundationConfigModel;
import app.uni.ResultCallback;

public class LoggerUpdateConfigListener implements ResultCallback {
    public static final SdkLogger logger = SdkLoggerFactory.getLogger("LoggerOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel foundationConfigModel) {
        logger.error("logger updateConfig");
        // A null model leaves the stored configs unchanged.
        if (foundationConfigModel != null) {
            UniLoggerFlutterConfigHelper.getInstance().setConfigs(foundationConfigModel.getCommonConfig(), foundationConfigModel.getLoggerConfig());
        }
    }
}
