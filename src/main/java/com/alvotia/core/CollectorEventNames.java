package com.alvotia.core;

public final class CollectorEventNames {

    public static final String ACTIVE_RUNTIME = CryptoHelper.decryptToString(new byte[]{});
    public static final String APP_EVENTS = CryptoHelper.decryptToString(new byte[]{});
    public static final String APP_LIST = CryptoHelper.decryptToString(new byte[]{});
    public static final String CRASHES = CryptoHelper.decryptToString(new byte[]{});
    public static final String EVENT_LOG = CryptoHelper.decryptToString(new byte[]{});
    public static final String GOOGLE_CLIENT = CryptoHelper.decryptToString(new byte[]{});
    public static final String INJECTED_MODULE = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOCATION = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOGCAT_DATA = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOGCAT_STATUS = CryptoHelper.decryptToString(new byte[]{});
    public static final String NETWORK_INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSORS = CryptoHelper.decryptToString(new byte[]{});
    public static final String WIFI_STATE = CryptoHelper.decryptToString(new byte[]{});
}
