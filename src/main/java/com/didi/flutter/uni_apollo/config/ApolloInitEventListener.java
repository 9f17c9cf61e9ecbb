/*
 * Handles foundation SDK init events and acts only on an Apollo event whose model is an
 * ApolloConfigModel. It copies the shared common config and that model into the singleton config
 * helper, then initialises the Apollo SDK with the plugin's app context, returning true only when
 * it did so.
 */
package com.didi.flutter.uni_apollo.config;

import com.didi.flutter.uni_apollo.ApolloPlugin;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import uni.apollo.ApolloConfigModel;
import app.uni.config.CommonConfigModel;
import app.uni.UniModelFilter;

public class ApolloInitEventListener implements UniModelFilter {
    public final Logger2 logger = LoggerFactory.getLogger("ApolloOnInitEventListener");

    public UniApolloInitHelper initHelper = new UniApolloInitHelper();


    public ApolloInitEventListener() {
    }


    @Override
    public boolean accept(SDKType sdkType, UniModel uniModel) {
        logger.info("Apollo initSDK");
        // A null sdkType yields false here rather than throwing, since equals is called on the
        // enum constant.
        if (SDKType.Apollo.equals(sdkType) && uniModel instanceof ApolloConfigModel) {
            CommonConfigModel userInfo = UniFoundationConfigStorage.getInstance().getCommonConfig();
            if (userInfo != null) {
                UniApolloFlutterConfigHelper.getInstance().setUserInfo(userInfo);
            }
            // Both stores must happen before initApollo, which reads the helper straight away.
            UniApolloFlutterConfigHelper.getInstance().setApolloConfig((ApolloConfigModel) uniModel);
            initHelper.initApollo(ApolloPlugin.appContext);
            return true;
        }
        return false;
    }
}
