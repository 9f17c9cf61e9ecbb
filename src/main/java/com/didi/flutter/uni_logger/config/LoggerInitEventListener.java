/*
 * Reacts to the logger SDK's init event. For the Logger type with a LoggerConfigModel, it copies
 * the shared common config and the model into UniLoggerFlutterConfigHelper, then runs
 * UniLoggerInitHelper.init, which reads them back from there.
 */
package com.didi.flutter.uni_logger.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;
import app.uni.config.CommonConfigModel;
import app.uni.UniModelFilter;
import logconfig.LoggerConfigModel;

public class LoggerInitEventListener implements UniModelFilter {
    public static final SdkLogger logger = SdkLoggerFactory.getLogger("LoggerOnInitEventListener");

    @Override
    public boolean accept(SDKType sdkType, UniModel model) {
        logger.error("logger initSDK");
        // Any other type or model returns false and leaves the helper untouched.
        if (SDKType.Logger.equals(sdkType) && model instanceof LoggerConfigModel) {
            CommonConfigModel commonConfigModel = UniFoundationConfigStorage.getInstance().getCommonConfig();
            // Without a global common config, the helper keeps the one it already had.
            if (commonConfigModel != null) {
                UniLoggerFlutterConfigHelper.getInstance().setCommonConfig(commonConfigModel);
            }
            // Must come before init, because init reads the logger config from the helper.
            UniLoggerFlutterConfigHelper.getInstance().setLoggerConfig((LoggerConfigModel) model);
            UniLoggerInitHelper.init();
            return true;
        }
        return false;
    }
}
