/*
 * Applies config updates that arrive after startup. Both configs are replaced in the shared helper
 * and every business is re-registered; then a logout type tears the engine down and a login type
 * initializes it again.
 */
package com.didi.flutter.uni_im.config;

import com.didi.flutter.uni_im.UniImPlugin;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import app.uni.ResultCallback;
import app.uni.config.FoundationConfigModel;

public class ImUpdateConfigHandler implements ResultCallback {

    private final Logger2 logger = LoggerFactory.getLogger("IMOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel configModel) {
        this.logger.info("im updateConfig");
        // A null model is ignored entirely.
        if (configModel != null) {
            UniImFlutterConfigHelper.getInstance().setConfigs(configModel.getCommonConfig(), configModel.getImConfig());
            // This runs before the login/logout handling, so on login the businesses are
            // registered twice: once here and once inside init.
            BusinessConfigHelper.registerAllBusinesses(UniImPlugin.appContext);

            if ("logout".equals(configModel.getType())) {
                this.logger.info("im updateConfig logout");
                UniImEngineHelper.release(UniImPlugin.appContext);
            }

            if ("login".equals(configModel.getType())) {
                this.logger.info("im updateConfig login");
                UniImEngineHelper.init(UniImPlugin.appContext);
            }
        }
    }
}
