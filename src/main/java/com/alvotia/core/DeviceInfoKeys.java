/*
 * Holds eight string constants, each produced by CryptoHelper.decryptToString from a byte array,
 * so their values exist only at runtime.
 */
package com.alvotia.core;

public final class DeviceInfoKeys {
    /**
     * All eight fields are computed together when the class first loads, so an exception in any
     * one call fails initialization of the whole class.
     */
    public static final String DEVICE_KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_5 = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_6 = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_7 = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_8 = CryptoHelper.decryptToString(new byte[]{});
}
