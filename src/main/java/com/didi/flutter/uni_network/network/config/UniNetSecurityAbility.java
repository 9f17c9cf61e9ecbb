/*
 * Starts the security SDK through SecurityWrapper. It passes a callback that supplies phone,
 * ticket and user id from the network config helper's common config, and that logs the SDK's init
 * result code.
 */
package com.didi.flutter.uni_network.network.config;

import common.ArithmeticUtils;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didi.security.wireless.adapter.f_2;

import app.uni.config.CommonConfigModel;

/**
 * 网络安全能力
 */
public final class UniNetSecurityAbility {

    public static final SdkLogger logger = SdkLoggerFactory.getLogger("NetSecurityAbility");

    public static SdkLogger getLogger() {
        return UniNetSecurityAbility.logger;
    }

    public static void init() {
        try {
            // The helper is captured once, but the callback calls getCommonConfig on every
            // request, so values replaced later by updateConfig are what the SDK sees.
            final UniNetworkFlutterConfigHelper instance = UniNetworkFlutterConfigHelper.getInstance();
            SecurityWrapper.c(ArithmeticUtils.context, new f_2() {
                @Override
                public String getPhone() {
                    CommonConfigModel commonConfig = instance.getCommonConfig();
                    if (commonConfig != null) {
                        return commonConfig.getPhone();
                    }
                    // Each getter falls back to an empty string rather than null.
                    return "";
                }

                @Override
                public String getTicket() {
                    CommonConfigModel commonConfig = instance.getCommonConfig();
                    if (commonConfig != null) {
                        // The ticket is the common config's token.
                        return commonConfig.getToken();
                    }
                    return "";
                }

                @Override
                public String getUid() {
                    CommonConfigModel commonConfig = instance.getCommonConfig();
                    if (commonConfig != null) {
                        return commonConfig.getUid();
                    }
                    return "";
                }

                @Override
                public void onInit(int code) {
                    UniNetSecurityAbility.getLogger().debug("Security SDK init code " + code);
                }
            });
        } catch (Exception e) {
            // Any exception from setup is printed and swallowed, so the network init that follows
            // still runs.
            e.printStackTrace();
        }
    }
}
