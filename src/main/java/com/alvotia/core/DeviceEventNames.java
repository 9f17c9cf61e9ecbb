package com.alvotia.core;

public final class DeviceEventNames {

    public static final String APP_FEATURES = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_STATE = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEV_OPTIONS = CryptoHelper.decryptToString(new byte[]{});
    public static final String IPV6_PROVIDED = CryptoHelper.decryptToString(new byte[]{});
    public static final String RUNTIME = CryptoHelper.decryptToString(new byte[]{});
    public static final String SILENT_MODE = CryptoHelper.decryptToString(new byte[]{});
}
