package com.didi.flutter.uni_location.config;

import com.didi.sdk.logging.g;
import com.didi.sdk.logging.i;
import app.uni.config.FoundationConfigModel;
import app.uni.ResultCallback;

public class LocationUpdateConfigListener implements ResultCallback {
    public static final g logger = i.f("LocationOnUpdateConfigListener");

    @Override
    public void onResult(FoundationConfigModel foundationConfigModel) {
        logger.E("location updateConfig");
        if (foundationConfigModel != null) {
            // Only stores the configs and does not rerun initLocation. Null parts clear the stored
            // values, so the getters return defaults.
            UniLocationFlutterConfigHelper.getInstance().setConfigs(foundationConfigModel.getCommonConfig(), foundationConfigModel.getLocationConfig());
        }
    }
}
