package com.alvotia.core;

/**
 * The device and build values the emulator and mock-location checks read.
 */
public interface SignalSnapshot {
    String getBoardName();

    String getBootId();

    String getBrand();

    String getBuildFlavor();

    String getBuildNumber();

    String getBuildTag();

    String getBuildType();

    String getBuildUser();

    String getCpuAbi();

    String getDescription();

    String getFingerprint();

    String getHardware();

    String getHost();

    String getKernelBuild();

    String getKernelVersion();

    String getManufacturer();

    String getModel();

    String getPackageHash();

    String getProduct();

    String getRadioVersion();

    String getSdkName();

    String getSensorName();

    String getSensorVendor();

    String getSerial();

    String getTags();

    Boolean isRooted();

    SystemProperties getSystemProperties();

    interface SystemProperties {
        String getTag();
    }
}
