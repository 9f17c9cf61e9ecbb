/*
 * Process-wide holder for the host's NativeImConfig, using the same lazy holder-class pattern.
 * Unlike the other config helper, getNativeConfig keeps the empty config it creates, so later
 * callers share that object and can fill it in. setNativeConfig replaces it, and after a null is
 * set the next get creates a fresh one.
 */
package com.didi.flutter.uni_im.config;

public class UniNativeImInitHelper {
    private NativeImConfig nativeConfig;

    private static class UniImConfigStorageHolder {
        private static final UniNativeImInitHelper INSTANCE = new UniNativeImInitHelper();

        private UniImConfigStorageHolder() {
        }

        public static UniNativeImInitHelper getInstance() {
            return UniNativeImInitHelper.UniImConfigStorageHolder.INSTANCE;
        }
    }

    private UniNativeImInitHelper() {
    }

    public static UniNativeImInitHelper getInstance() {
        return UniNativeImInitHelper.UniImConfigStorageHolder.getInstance();
    }

    public NativeImConfig getNativeConfig() {
        if (nativeConfig == null) {
            nativeConfig = new NativeImConfig();
        }
        return nativeConfig;
    }

    public void setNativeConfig(NativeImConfig nativeConfig) {
        this.nativeConfig = nativeConfig;
    }
}
