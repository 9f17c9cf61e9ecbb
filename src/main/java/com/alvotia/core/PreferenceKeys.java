/*
 * Holds thirteen string constants, each computed by CryptoHelper.decryptToString from its own byte
 * array. Because they are static finals, every decryption runs once, in declaration order, when
 * the class is first initialized, and a runtime exception from any of them surfaces as a class
 * initialization error on first use.
 */
package com.alvotia.core;

public final class PreferenceKeys {
    public static final String INSTALLATION_ID = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOCATION_ENABLED = CryptoHelper.decryptToString(new byte[]{});
    public static final String BLUETOOTH_ENABLED = CryptoHelper.decryptToString(new byte[]{});
    public static final String MOTION_ENABLED = CryptoHelper.decryptToString(new byte[]{});
    public static final String WIFI_ENABLED = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_ID = CryptoHelper.decryptToString(new byte[]{});
    public static final String TAGS = CryptoHelper.decryptToString(new byte[]{});
    public static final String GEOFENCES = CryptoHelper.decryptToString(new byte[]{});
    public static final String TRACKING_NAME = CryptoHelper.decryptToString(new byte[]{});
    public static final String TRACKING_VALUE = CryptoHelper.decryptToString(new byte[]{});
    public static final String TRACKING_TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
    public static final String TRACKING_SOURCE = CryptoHelper.decryptToString(new byte[]{});
}
