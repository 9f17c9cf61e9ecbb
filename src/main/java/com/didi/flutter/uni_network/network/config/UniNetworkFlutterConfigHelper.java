/*
 * Process-wide holder for the common and network config models, shared by the init and update
 * listeners and the network setup code. Getters substitute a fresh empty model when a field is
 * unset, so callers never receive null.
 */
package com.didi.flutter.uni_network.network.config;

import app.network.UniNetworkConfigModel;
import app.uni.config.CommonConfigModel;

public class UniNetworkFlutterConfigHelper {

    public CommonConfigModel commonConfig;

    public UniNetworkConfigModel networkConfig;

    public static UniNetworkFlutterConfigHelper getInstance() {
        return UniNetworkConfigStorageHolder.getInstance();
    }

    public CommonConfigModel getCommonConfig() {
        return commonConfig == null ? new CommonConfigModel() : commonConfig;
    }

    public UniNetworkConfigModel getNetworkConfig() {
        return networkConfig == null ? new UniNetworkConfigModel() : networkConfig;
    }

    public void setCommonConfig(CommonConfigModel config) {
        this.commonConfig = config;
    }

    public void setNetworkConfig(UniNetworkConfigModel commonConfig) {
        this.networkConfig = commonConfig;
    }

    /**
     * Replaces both models together; passing null clears a field, and the getters fall back to
     * empty models again.
     */
    public void updateConfig(CommonConfigModel commonConfig, UniNetworkConfigModel networkConfig) {
        this.commonConfig = commonConfig;
        this.networkConfig = networkConfig;
    }

    public static class UniNetworkConfigStorageHolder {
        /**
         * Created on first use of the holder class; the JVM's class initialization guards against
         * creating it twice concurrently.
         */
        private static final UniNetworkFlutterConfigHelper INSTANCE = new UniNetworkFlutterConfigHelper();

        private UniNetworkConfigStorageHolder() {
        }

        public static UniNetworkFlutterConfigHelper getInstance() {
            return UniNetworkConfigStorageHolder.INSTANCE;
        }
    }
}
