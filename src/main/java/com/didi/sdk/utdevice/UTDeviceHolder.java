/*
 * Keeps one process-wide UTDevice configuration: getInstance returns a single instance, created
 * when the nested holder class is first initialized, and its config field is read and written
 * through getConfig and setConfig.
 */
package com.didi.sdk.utdevice;

/**
 * Singleton holder of the current UTDevice
 */
public class UTDeviceHolder {

    private UTDeviceHolder() {}

    public static final UTDeviceHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null until setConfig runs; it is public and unsynchronized, so code can also write it
     * directly without the setter.
     */
    public UTDevice config;
    public UTDevice getConfig() {
        return config;
    }

    public void setConfig(UTDevice config) {
        this.config = config;
    }

    public static class SingletonHolder {
        private static final UTDeviceHolder INSTANCE = new UTDeviceHolder();

        private SingletonHolder() {}
    }
}
