/*
 * Handles the init event for the network SDK. When handed the network config model, it stores that
 * model and the shared common config in the network config helper. It then starts the security
 * setup and the network setup, and both read from that helper.
 */
package com.didi.flutter.uni_network.network.config;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import app.network.UniNetworkConfigModel;
import app.uni.UniModelFilter;
import app.uni.config.CommonConfigModel;

public class NetworkOnInitEventListener implements UniModelFilter {
    public final SdkLogger logger = SdkLoggerFactory.getLogger("NetWorkOnInitEventListener");

    @Override
    public boolean accept(SDKType sdkType, UniModel model) {
        logger.error("network initSDK");
        // Any other SDK type or model class falls through to return false, and nothing is stored.
        if (SDKType.NetWork.equals(sdkType) && model instanceof UniNetworkConfigModel) {
            CommonConfigModel config = UniFoundationConfigStorage.getInstance().getCommonConfig();
            if (config != null) {
                UniNetworkFlutterConfigHelper.getInstance().setCommonConfig(config);
            }
            // Must run before the two init calls below, which read the network config back from
            // the helper.
            UniNetworkFlutterConfigHelper.getInstance().setNetworkConfig((UniNetworkConfigModel) model);
            // 安全能力初始化
            UniNetSecurityAbility.init();

            UniFlutterNetworkInitHelper.init();
            return true;
        }
        return false;
    }
}
