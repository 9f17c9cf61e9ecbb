/*
 * Receives updated foundation config and replaces both stored configs in
 * UniLocationFlutterConfigHelper. It does not call initLocation, so the location manager keeps the
 * settings applied at init.
 */
package com.didi.flutter.uni_location.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import app.uni.config.FoundationConfigModel;
import app.uni.ResultCallback;

public class LocationUpdateConfigListener implements ResultCallback {
    public static final SdkLogger logger = SdkLoggerFactory.getLogger("LocationOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel foundationConfigModel) {
        logger.error("location updateConfig");
        // A null model leaves the stored configs unchanged.
        if (foundationConfigModel != null) {
            UniLocationFlutterConfigHelper.getInstance().setConfigs(foundationConfigModel.getCommonConfig(), foundationConfigModel.getLocationConfig());
        }
    }
}
