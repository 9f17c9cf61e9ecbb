/*
 * Applies foundation config updates by replacing the stored user info and Apollo config together.
 * A null model is ignored, but a null part inside it clears the matching field.
 */
package com.didi.flutter.uni_apollo.config;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

import app.uni.config.FoundationConfigModel;
import app.uni.ResultCallback;

public class ApolloUpdateConfigListener implements ResultCallback {
    public final Logger2 logger = LoggerFactory.getLogger("ApolloOnUpdateConfigListener");
    @Override
    public void onResult(@org.jetbrains.annotations.Nullable FoundationConfigModel foundationConfigModel) {
        logger.info("Apollo updateConfig");
        if (foundationConfigModel != null) {
            // Fields read lazily by the Apollo callbacks see these values on their next call; the
            // interval, server URL and namespace set at init do not change.
            UniApolloFlutterConfigHelper.getInstance().setConfigs(foundationConfigModel.getCommonConfig(), foundationConfigModel.getApolloConfig());
        }
    }
}
