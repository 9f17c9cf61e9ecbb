// Stand-in for the cross-platform engine's tracking model (indicator names of the offline package module).
package com.didi.crossplatform.track.model;

public class EngineItem {

    public static final class CommonIndicator {
        public static final String ENGINE_INIT = "engine_init";
        public static final String UPDATE_CONFIG = "update_config";
        public static final String DOWNLOAD_BUNDLE = "download_bundle";
        public static final String UNZIP_BUNDLE = "unzip_bundle";
        public static final String BUNDLE_HIT = "bundle_hit";
        public static final String DELETE_BUNDLE = "delete_bundle";
        public static final String DELETE_ALL_BUNDLE = "delete_all_bundle";

        private CommonIndicator() {
        }
    }
}
