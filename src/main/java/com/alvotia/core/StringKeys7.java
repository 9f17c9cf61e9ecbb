/*
 * Twelve public string constants, each produced once at class load by passing a byte array to the
 * crypto helper, so every user reads the same value.
 */
package com.alvotia.core;

/**
 * Encoded string keys.
 */
public final class StringKeys7 {

    /**
     * A throw from the helper here would fail class initialization, and every later use of this
     * class would fail too.
     */
    public static final String ENCODED_KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_5 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_6 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_7 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_8 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_9 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_10 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_11 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENCODED_KEY_12 = CryptoHelper.decryptToString(new byte[]{});
}
