/*
 * Reacts to the location SDK's init event. When the type is Location and the model is a
 * UniLocationConfig, it copies the shared common config and the model into
 * UniLocationFlutterConfigHelper, then runs UniLocationInitHelper.initLocation, which reads both
 * back from that helper.
 */
package com.didi.flutter.uni_location.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;
import app.uni.config.CommonConfigModel;
import app.uni.UniModelFilter;
import app.location.UniLocationConfig;

public class LocationInitEventListener implements UniModelFilter {
    public static final SdkLogger logger = SdkLoggerFactory.getLogger("LocationOnInitEventListener");

    @Override
    public boolean accept(SDKType sdkType, UniModel model) {
        logger.error("location initSDK");
        // Any other type or model returns false and changes nothing.
        if (SDKType.Location.equals(sdkType) && model instanceof UniLocationConfig) {
            CommonConfigModel commonConfigModel = UniFoundationConfigStorage.getInstance().getCommonConfig();
            // When the global storage has no common config, the helper keeps the one it held
            // before.
            if (commonConfigModel != null) {
                UniLocationFlutterConfigHelper.getInstance().setCommonConfig(commonConfigModel);
            }
            // Stored before initLocation because that method reads both configs from the helper.
            UniLocationFlutterConfigHelper.getInstance().setLocationConfig((UniLocationConfig) model);
            UniLocationInitHelper.initLocation();
            return true;
        }
        return false;
    }
}
