/*
 * Holds eight string constants computed by CryptoHelper.decryptToString when the class first
 * loads; an exception in any one fails initialization of the whole class.
 */
package com.alvotia.core;

public final class SensorKeys {
    public static final String SENSOR_KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_DESCRIPTION = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_NAME = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_PRIORITY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_SOURCE = CryptoHelper.decryptToString(new byte[]{});
}
