/*
 * Starts the IM engine when the foundation SDK delivers an IM config. For the IM SDK type with a
 * UniImConfigModel, it stores the common config, if any, and the IM model in
 * UniImFlutterConfigHelper, then initializes the engine and returns true. It returns false for
 * every other event.
 */
package com.didi.flutter.uni_im.config;

import com.didi.flutter.uni_im.UniImPlugin;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;
import im.UniImConfigModel;
import app.uni.UniModelFilter;
import app.uni.config.CommonConfigModel;

public class ImInitEventHandler implements UniModelFilter {
    private final Logger2 logger = LoggerFactory.getLogger("IMOnInitEventListener");

    @Override
    public boolean accept(SDKType sdkType, UniModel model) {
        this.logger.info("im initSDK");
        if (SDKType.IM.equals(sdkType) && model instanceof UniImConfigModel) {
            CommonConfigModel commonConfig = UniFoundationConfigStorage.getInstance().getCommonConfig();
            if (commonConfig != null) {
                // Skipped when null, which leaves any earlier common config in place.
                UniImFlutterConfigHelper.getInstance().setSdkConfig(commonConfig);
            }
            // The config is stored before init because engine setup and business registration read
            // it from the helper.
            UniImFlutterConfigHelper.getInstance().setFlutterConfig((UniImConfigModel) model);
            UniImEngineHelper.init(UniImPlugin.appContext);
            return true;
        }
        return false;
    }
}
