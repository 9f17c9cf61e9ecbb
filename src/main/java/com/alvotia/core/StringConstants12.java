/*
 * Holds string constants, each computed once while the class is initialized by passing a byte
 * array to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class StringConstants12 {

    /**
     * Static initializers run in declaration order on the first use of the class. An exception
     * thrown by decryptToString would surface there as an ExceptionInInitializerError, and the
     * class would then be unusable.
     */
    public static final String STRING_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_5 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_6 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_7 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_8 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_9 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_10 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_11 = CryptoHelper.decryptToString(new byte[]{});
    public static final String STRING_12 = CryptoHelper.decryptToString(new byte[]{});
    public static final String APP_NAME_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String APP_VERSION_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_NAME_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_NAME_LENGTH_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String HAS_SESSION_PAYLOAD_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SEQUENCE_NUMBER_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_ACTIVE_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_COUNT_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_ID_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_PAYLOAD_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_PRIORITY_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMESTAMP_KEY = CryptoHelper.decryptToString(new byte[]{});
}
