/*
 * Accepts only LongLink-type events whose model is a LongLinkConfigModel. For these it copies the
 * common config from foundation storage into the shared helper when storage has one, stores the
 * event's model as the push config, initialises the long link and returns true. Every other event
 * returns false without changing anything.
 */
package com.didi.flutter.uni_network.longlink.config;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import app.uni.config.CommonConfigModel;
import app.uni.UniModelFilter;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import longlinkconfig.LongLinkConfigModel;

/**
 * 监听 LongLink 类型的初始化事件，保存配置并初始化长连接。
 */
public class LongLinkInitEventListener implements UniModelFilter {

    public final Logger2 logger = LoggerFactory.getLogger("LongLinkOnInitEventListener");

    @Override
    public boolean accept(SDKType sdkType, UniModel uniModel) {
        logger.info("longLink initSDK");
        if (SDKType.LongLink.equals(sdkType) && uniModel instanceof LongLinkConfigModel) {
            CommonConfigModel commonConfigModel = UniFoundationConfigStorage.getInstance().getCommonConfig();
            // When storage has no common config, the helper keeps its earlier common config, or
            // its empty default, for initLongLink to use.
            if (commonConfigModel != null) {
                UniLongLinkFlutterConfigHelper.getInstance().setStoredConfig(commonConfigModel);
            }
            UniLongLinkFlutterConfigHelper.getInstance().setPushConfig((LongLinkConfigModel) uniModel);
            UniLongLinkInitHelper.initLongLink(AppContextHolder.getAppContext());
            return true;
        }
        return false;
    }
}
