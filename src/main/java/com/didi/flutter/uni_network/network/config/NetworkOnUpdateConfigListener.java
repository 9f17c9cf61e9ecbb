/*
 * Receives updated foundation config and replaces both the common and the network config in the
 * network config helper in one call; a null result is ignored.
 */
package com.didi.flutter.uni_network.network.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;

import app.uni.ResultCallback;
import app.uni.config.FoundationConfigModel;

public class NetworkOnUpdateConfigListener implements ResultCallback {
    public final SdkLogger logger = SdkLoggerFactory.getLogger("NetworkOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel foundationConfig) {
        logger.error("network updateConfig");
        if (foundationConfig != null) {
            // Null parts are stored as they are, and the helper's getters then return empty
            // models.
            UniNetworkFlutterConfigHelper.getInstance().updateConfig(foundationConfig.getCommonConfig(), foundationConfig.getNetworkConfig());
        }
    }
}
