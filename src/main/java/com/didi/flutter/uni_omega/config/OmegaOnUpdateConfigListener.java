/*
 * Receives updated foundation config and replaces both the common and the Omega config in the
 * Omega config helper; a null result is ignored.
 */
package com.didi.flutter.uni_omega.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;

import app.uni.ResultCallback;
import app.uni.config.FoundationConfigModel;

public class OmegaOnUpdateConfigListener implements ResultCallback {
    public final SdkLogger logger = SdkLoggerFactory.getLogger("OmegaOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel foundationConfig) {
        logger.error("OmegaMas updateConfig");
        if (foundationConfig != null) {
            // Callbacks registered by OmegaSdkInitializer read the helper on each call, so they
            // see these values.
            UniOmegaMasFlutterConfigHelper.getInstance().updateConfig(foundationConfig.getCommonConfig(), foundationConfig.getOmegaMasConfig());
        }
    }
}
