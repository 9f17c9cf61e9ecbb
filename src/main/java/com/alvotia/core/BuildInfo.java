package com.alvotia.core;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.Nullable;

/**
 * Every getter returns null instead of throwing, so callers must handle null for each field.
 */
public class BuildInfo {

    /**
     * Returns null both on failure and when FeatureFlags.isCompatible() is false.
     */
    @Nullable public static String[] getSupportedAbis64() {
        String[] supported64 = null;

        try {
            if (FeatureFlags.isCompatible()) {
                supported64 = Build.SUPPORTED_64_BIT_ABIS;
            }
        } catch (Throwable ignored) {}

        return supported64;
    }

    @Nullable public static String getFingerprint() {
        try {
            return Build.FINGERPRINT;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getUser() {
        try {
            return Build.USER;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getManufacturer() {
        try {
            return Build.MANUFACTURER;
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * Returns the ABIs supported by the device, or null if they can't be read.
     */
    @Nullable public static String[] getAbis() {
        // The fallback branch always returns two entries taken from the legacy fields, and either
        // entry may name no ABI.
        try {
            if (FeatureFlags.isCompatible()) {
                return Build.SUPPORTED_ABIS;
            } else {
                return new String[] {Build.CPU_ABI, Build.CPU_ABI2};
            }
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getHardware() {
        try {
            return Build.HARDWARE;
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * Boxed so that null can signal failure. Build.TIME is in milliseconds since the epoch.
     */
    @Nullable public static Long getBuildTime() {
        try {
            return Build.TIME;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getModel() {
        try {
            return Build.MODEL;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String[] getAbis32() {
        String[] supported32 = null;

        try {
            if (FeatureFlags.isCompatible()) {
                supported32 = Build.SUPPORTED_32_BIT_ABIS;
            }
        } catch (Throwable ignored) {}

        return supported32;
    }

    @Nullable public static String getProduct() {
        try {
            return Build.PRODUCT;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getHost() {
        try {
            return Build.HOST;
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * Build.SERIAL is read only when isCompatible() is false. Otherwise this always returns null.
     */
    @SuppressLint("HardwareIds") @Nullable
    public static String getSerial() {
        String serialNumber = null;
        try {
            if (!FeatureFlags.isCompatible()) {
                serialNumber = Build.SERIAL;
            }
        } catch (Throwable ignored) {}

        return serialNumber;
    }

    /**
     * Catches Exception rather than Throwable, so an Error here propagates, unlike in most getters
     * in this class.
     */
    @Nullable public static String getSocModel() {
        String socModel = null;

        try {
            if (FeatureFlags.isApi31OrAbove()) {
                socModel = Build.SOC_MODEL;
            }
        } catch (Exception ignored) {}

        return socModel;
    }

    @Nullable public static String getCodename() {
        try {
            return Build.VERSION.CODENAME;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getTags() {
        try {
            return Build.TAGS;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getBrand() {
        try {
            return Build.BRAND;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getBoard() {
        try {
            return Build.BOARD;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getRelease() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getIncremental() {
        try {
            return Build.VERSION.INCREMENTAL;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getDisplay() {
        try {
            return Build.DISPLAY;
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * Same gating and catch rule as getSocModel: null below API 31.
     */
    @Nullable public static String getSocManufacturer() {
        String socManufacturer = null;

        try {
            if (FeatureFlags.isApi31OrAbove()) {
                socManufacturer = Build.SOC_MANUFACTURER;
            }
        } catch (Exception ignored) {}

        return socManufacturer;
    }

    @Nullable public static String getId() {
        try {
            return Build.ID;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getBootloader() {
        try {
            return Build.BOOTLOADER;
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getDevice() {
        try {
            return Build.DEVICE;
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * This is a method call rather than a field read, so it may do more work than the other
     * getters.
     */
    @Nullable public static String getRadioVersion() {
        try {
            return Build.getRadioVersion();
        } catch (Throwable ignored) {}

        return null;
    }

    @Nullable public static String getBuildType() {
        try {
            return Build.TYPE;
        } catch (Throwable ignored) {}

        return null;
    }
}
