/*
 * Process-wide holder for the common and Omega config models, shared by the Omega listeners and
 * the initializer. Getters return a new empty model when a field is unset, so they never return
 * null.
 */
package com.didi.flutter.uni_omega.config;

import app.omega.OmegaConfigModel;
import app.uni.config.CommonConfigModel;

public class UniOmegaMasFlutterConfigHelper {

    public CommonConfigModel commonConfig;

    public OmegaConfigModel omegaConfig;

    public static UniOmegaMasFlutterConfigHelper getInstance() {
        return UniOmegaMasFlutterConfigHelper.UniOmegaConfigStorageHolder.getInstance();
    }

    public CommonConfigModel getCommonConfig() {
        return commonConfig == null ? new CommonConfigModel() : commonConfig;
    }

    public OmegaConfigModel getOmegaConfig() {
        return omegaConfig == null ? new OmegaConfigModel() : omegaConfig;
    }

    public void setCommonConfig(CommonConfigModel config) {
        this.commonConfig = config;
    }

    public void setOmegaConfig(OmegaConfigModel commonConfig) {
        this.omegaConfig = commonConfig;
    }

    /**
     * Replaces both fields together; a null argument clears that field until it is set again.
     */
    public void updateConfig(CommonConfigModel commonConfig, OmegaConfigModel networkConfig) {
        this.commonConfig = commonConfig;
        this.omegaConfig = networkConfig;
    }

    public static class UniOmegaConfigStorageHolder {
        /**
         * Created on first use of the holder class; the JVM's class initialization ensures it is
         * built only once.
         */
        private static final UniOmegaMasFlutterConfigHelper INSTANCE = new UniOmegaMasFlutterConfigHelper();

        private UniOmegaConfigStorageHolder() {
        }

        public static UniOmegaMasFlutterConfigHelper getInstance() {
            return UniOmegaConfigStorageHolder.INSTANCE;
        }
    }
}
