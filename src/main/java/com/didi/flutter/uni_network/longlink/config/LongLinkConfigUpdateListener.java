/*
 * On each config result it replaces both configs held by the shared helper. Only when the result
 * type is "login" does it re-initialise the long link with the application context, and a null
 * model is only logged.
 */
package com.didi.flutter.uni_network.longlink.config;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import app.uni.config.FoundationConfigModel;
import app.uni.ResultCallback;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

/**
 * 监听配置更新；登录时重新初始化长连接。
 */
public class LongLinkConfigUpdateListener implements ResultCallback {

    public final Logger2 logger = LoggerFactory.getLogger("LongLinkOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel model) {
        logger.info("longLink updateConfig");
        if (model != null) {
            UniLongLinkFlutterConfigHelper.getInstance().setConfigs(model.getCommonConfig(), model.getLongLinkConfig());
            // Calling equals on the constant means a null type simply skips re-initialisation.
            if ("login".equals(model.getType())) {
                UniLongLinkInitHelper.initLongLink(AppContextHolder.getAppContext());
            }
        }
    }
}
