/*
 * Holds the common config and the long-link config for the whole process. getInstance returns the
 * single instance that the nested holder class creates when it is first loaded. Setters replace
 * the stored references, and the getters never return null: they hand back a new empty model while
 * nothing is set.
 */
package com.didi.flutter.uni_network.longlink.config;

import app.uni.config.CommonConfigModel;
import longlinkconfig.LongLinkConfigModel;

/**
 * 长连接模块配置信息
 */
public class UniLongLinkFlutterConfigHelper {
    public CommonConfigModel storedConfig;
    public LongLinkConfigModel pushConfig;


    public static  UniLongLinkFlutterConfigHelper getInstance() {
        return UniLongLinkConfigStorageHolder.getInstance();
    }

    public  CommonConfigModel getStoredConfig() {
        // The fallback is a new object on each call and is not stored, so changes made to it are
        // not seen by later callers.
        return storedConfig != null ? storedConfig : new CommonConfigModel();
    }

    public  LongLinkConfigModel getPushConfig() {
        return pushConfig != null ? pushConfig : new LongLinkConfigModel();
    }

    public void setStoredConfig(CommonConfigModel commonConfig) {
        storedConfig = commonConfig;
    }

    public void setPushConfig(LongLinkConfigModel pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setConfigs(CommonConfigModel commonConfig, LongLinkConfigModel longLinkConfig) {
        this.storedConfig = commonConfig;
        this.pushConfig = longLinkConfig;
    }


    public static class UniLongLinkConfigStorageHolder {
        /**
         * Created when the holder class initialises, which the JVM does once and thread-safely on
         * first use of getInstance.
         */
        private static final UniLongLinkFlutterConfigHelper INSTANCE = new UniLongLinkFlutterConfigHelper();

        private UniLongLinkConfigStorageHolder() {}

        public static UniLongLinkFlutterConfigHelper getInstance() {
            return INSTANCE;
        }
    }
}
