/*
 * Process-wide holder for the common and location configs. The init and update listeners write to
 * it, and UniLocationInitHelper reads from it. The single instance lives in a nested holder class,
 * so it is created on the first getInstance call.
 */
package com.didi.flutter.uni_location.config;

import app.uni.config.CommonConfigModel;
import app.location.UniLocationConfig;

public class UniLocationFlutterConfigHelper {
    public UniLocationFlutterConfigHelper() {
    }

    public UniLocationFlutterConfigHelper(LocationConstructorTag tag) {
        this();
    }

    public static UniLocationFlutterConfigHelper getInstance() {
        return UniLocationConfigStorageHolder.getInstance();
    }

    public static class UniLocationConfigStorageHolder {
        /**
         * The tag argument is ignored; the tagged constructor only delegates to the no-arg one.
         */
        private static final UniLocationFlutterConfigHelper INSTANCE = new UniLocationFlutterConfigHelper(null);

        private UniLocationConfigStorageHolder() {
        }

        public static UniLocationFlutterConfigHelper getInstance() {
            return INSTANCE;
        }
    }

    public CommonConfigModel commonConfig;
    public UniLocationConfig locationConfig;

    /**
     * When unset, each call returns a fresh default that is not stored, so changes made to it are
     * lost.
     */
    public CommonConfigModel getCommonConfig() {
        if (commonConfig == null) {
            return new CommonConfigModel();
        }
        return commonConfig;
    }

    public UniLocationConfig getLocationConfig() {
        if (locationConfig == null) {
            return new UniLocationConfig();
        }
        return locationConfig;
    }

    public void setCommonConfig(CommonConfigModel commonConfig) {
        this.commonConfig = commonConfig;
    }

    public void setLocationConfig(UniLocationConfig locationConfig) {
        this.locationConfig = locationConfig;
    }

    /**
     * Either argument may be null, in which case the getters fall back to defaults.
     */
    public void setConfigs(CommonConfigModel commonConfig, UniLocationConfig locationConfig){
        this.commonConfig = commonConfig;
        this.locationConfig = locationConfig;
    }

}
