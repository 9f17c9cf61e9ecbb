/*
 * Process-wide holder for the IM model and the common SDK config, created lazily through a holder
 * class. The getters never return null: with nothing stored, each call returns a new empty model,
 * so writes to that object are lost. The fields are plain references that the init and update
 * handlers overwrite.
 */
package com.didi.flutter.uni_im.config;

import im.UniImConfigModel;
import app.uni.config.CommonConfigModel;

public class UniImFlutterConfigHelper {
    private UniImConfigModel flutterConfig;
    private CommonConfigModel sdkConfig;

    /**
     * The JVM initializes this nested class only on the first getInstance, which makes creation
     * lazy and thread-safe without locking.
     */
    private static class UniImConfigStorageHolder {
        private static final UniImFlutterConfigHelper INSTANCE = new UniImFlutterConfigHelper();

        private UniImConfigStorageHolder() {
        }

        public static UniImFlutterConfigHelper getInstance() {
            return UniImConfigStorageHolder.INSTANCE;
        }
    }

    private UniImFlutterConfigHelper() {
    }

    public static UniImFlutterConfigHelper getInstance() {
        return UniImConfigStorageHolder.getInstance();
    }

    public CommonConfigModel getSdkConfig() {
        return sdkConfig == null ? new CommonConfigModel() : sdkConfig;
    }

    public UniImConfigModel getFlutterConfig() {
        return flutterConfig == null ? new UniImConfigModel() : flutterConfig;
    }

    public void setSdkConfig(CommonConfigModel sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public void setFlutterConfig(UniImConfigModel flutterConfig) {
        this.flutterConfig = flutterConfig;
    }

    public void setConfigs(CommonConfigModel sdkConfig, UniImConfigModel flutterConfig) {
        this.sdkConfig = sdkConfig;
        this.flutterConfig = flutterConfig;
    }
}
