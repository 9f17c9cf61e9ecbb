package com.alvotia.core;

public final class Constants3 {

    public static final String APP_INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String DURATION = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOCATION_INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String NETWORK_INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_ID = CryptoHelper.decryptToString(new byte[]{});
    public static final String TELEPHONY_INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
    public static final String WIFI_INFO = CryptoHelper.decryptToString(new byte[]{});
}
