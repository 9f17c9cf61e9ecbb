package com.didi.flutter.uni_omega.config;

import com.didi.sdk.logging.g;
import com.didi.sdk.logging.i;

import app.uni.ResultCallback;
import app.uni.config.FoundationConfigModel;

public class OmegaOnUpdateConfigListener implements ResultCallback {
    public final g logger = i.f("OmegaOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel foundationConfig) {
        logger.E("OmegaMas updateConfig");
        // A null model is ignored. Suppliers pick up the new values on their next call, but the
        // upload hosts and tracker switches set at init stay unchanged.
        if (foundationConfig != null) {
            UniOmegaMasFlutterConfigHelper.getInstance().updateConfig(foundationConfig.getCommonConfig(), foundationConfig.getOmegaMasConfig());
        }
    }
}
