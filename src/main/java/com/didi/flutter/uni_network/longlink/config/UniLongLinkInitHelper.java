/*
 * Builds push client options from the two configs in the shared helper and applies them to the
 * push client's shared instance.
 */
package com.didi.flutter.uni_network.longlink.config;

import android.content.Context;

import app.uni.config.CommonConfigModel;
import longlinkconfig.LongLinkConfigModel;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;

public final class UniLongLinkInitHelper {
    public static final Logger2 logger = LoggerFactory.getLogger("UniLongLinkInitHelper");

    /**
     * Before any config has arrived, the helper's getters supply empty models, so options are
     * built from those defaults. The method can run again on each login or init event, and each
     * run applies a newly built option.
     */
    public static void initLongLink(Context context) {
        logger.info("initLongLink");
        CommonConfigModel config = UniLongLinkFlutterConfigHelper.getInstance().getStoredConfig();
        LongLinkConfigModel pushConfig = UniLongLinkFlutterConfigHelper.getInstance().getPushConfig();
        if (config != null && pushConfig != null) {
            String phone = config.getPhone();
            String token = config.getToken();
            String ip = pushConfig.getIp();
            // Port and role are cast to int because the builder takes them as int values.
            int port = (int) pushConfig.getPort();
            int role = (int) pushConfig.getRole();
            String app = pushConfig.getAppId();
            PushOption.Builder builder = new PushOption.Builder();
            builder.context(context).ip(ip).port(port).role(role).phone(phone).appId(app).token(token);
            PushOption option = builder.build();
                    PushClient.getClient().setOption(option);
        }
    }
}
