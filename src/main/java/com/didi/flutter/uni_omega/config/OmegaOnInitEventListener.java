/*
 * Handles the init event for the Omega and MAS SDKs. When handed an Omega config model, it stores
 * that model and the shared common config in the Omega config helper. It then starts both SDKs
 * with the bridge's context.
 */
package com.didi.flutter.uni_omega.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import app.omega.OmegaConfigModel;
import app.uni.UniModelFilter;
import app.uni.config.CommonConfigModel;
import omega.bridge.OmegaBridgeHolder;

public class OmegaOnInitEventListener implements UniModelFilter {
    /**
     * One initializer per listener; it reads the same singleton helper that accept fills.
     */
    public OmegaSdkInitializer masInitializer = new OmegaSdkInitializer();
    public final SdkLogger logger = SdkLoggerFactory.getLogger("OmegaOnInitEventListener");

    @Override
    public boolean accept(SDKType sdkType, UniModel model) {
        logger.error("OmegaMas initSDK");
        if (SDKType.OmegaMas.equals(sdkType) && model instanceof OmegaConfigModel) {
            CommonConfigModel config = UniFoundationConfigStorage.getInstance().getCommonConfig();
            if (config != null) {
                UniOmegaMasFlutterConfigHelper.getInstance().setCommonConfig(config);
            }
            // Must come before init, which reads the upload host and the tracker switch from this
            // model.
            UniOmegaMasFlutterConfigHelper.getInstance().setOmegaConfig((OmegaConfigModel) model);
            masInitializer.init(OmegaBridgeHolder.context);
            return true;
        }
        return false;
    }
}
