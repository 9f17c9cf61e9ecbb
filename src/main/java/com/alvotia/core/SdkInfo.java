/*
 * Holds build constants and two enable switches. isEnabled asks a replaceable singleton whose
 * default always answers true, while sdkEnabled is a separate static flag with its own setter.
 * INSTANCE_ID is a fresh random UUID each time the class loads.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.UUID;

public class SdkInfo {

    public static final int VERSION_CODE = 63301;
    public static final String VERSION_NAME = "6.33.1";
    public static final String INSTANCE_ID = UUID.randomUUID().toString();
    public static final boolean ENABLED = true;
    public static final boolean DEBUG = false;

    private static final int SCHEMA_VERSION = 2;
    private static SdkInfo instance = new SdkInfo();

    private static boolean sdkEnabled = true;

    private SdkInfo() {
    }

    public boolean isActive() {
        return true;
    }

    public static boolean isEnabled() {
        return instance.isActive();
    }

    @VisibleForTesting
    public static void setInstance(SdkInfo instance) {
        SdkInfo.instance = instance;
    }

    public static boolean isInternalBuild() {
        return false;
    }

    @VisibleForTesting
    public static void resetInstance() {
        instance = new SdkInfo();
    }

    /**
     * Independent of isEnabled: setting false here does not change isEnabled's answer.
     */
    public static void setSdkEnabled(boolean sdkEnabled) {
        SdkInfo.sdkEnabled = sdkEnabled;
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

}
