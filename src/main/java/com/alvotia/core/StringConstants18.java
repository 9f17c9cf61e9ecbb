/*
 * Holds twenty-six string constants, thirteen numbered ones and thirteen named keys. Each is
 * produced by a CryptoHelper.decryptToString call when the class is initialized.
 */
package com.alvotia.core;

/**
 * Encoded string constants.
 */
@SuppressWarnings("unused")
public final class StringConstants18 {

    /**
     * A method-call initializer keeps these out of compile-time constant inlining, so each reader
     * fetches the value at run time.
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
    public static final String STRING_13 = CryptoHelper.decryptToString(new byte[]{});

    /**
     * Initialized after the numbered fields, in declaration order. Names that differ only by a
     * suffix, such as ACCURACY_KEY and ACCURACY_JSON_KEY, are separate fields with separate calls.
     * An exception from any call fails class initialization, and the JVM then throws
     * NoClassDefFoundError on later access to any field.
     */
    public static final String ACCURACY_JSON_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String ACCURACY_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String ALTITUDE_JSON_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String ALTITUDE_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String ALTITUDE_METERS_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String BEARING_ACCURACY_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String BEARING_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String HORIZONTAL_ACCURACY_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String PROVIDER_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SPEED_ACCURACY_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SPEED_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIME_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String VERTICAL_ACCURACY_KEY = CryptoHelper.decryptToString(new byte[]{});
}
