/*
 * Holds fourteen string constants, each produced by a CryptoHelper.decryptToString call when the
 * class is initialized.
 */
package com.alvotia.core;

@SuppressWarnings("unused")
public final class KeyConstants7 {

    /**
     * A method-call initializer means these are not compile-time constants. Callers read them at
     * run time, all fourteen calls run on first access to any field, and an exception from any
     * call fails initialization of the whole class.
     */
    public static final String KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_5 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_6 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_7 = CryptoHelper.decryptToString(new byte[]{});

    public static final String ACCURACY = CryptoHelper.decryptToString(new byte[]{});
    public static final String ADDRESSES = CryptoHelper.decryptToString(new byte[]{});
    public static final String CATEGORIES = CryptoHelper.decryptToString(new byte[]{});
    public static final String LATITUDE = CryptoHelper.decryptToString(new byte[]{});
    public static final String LONGITUDE = CryptoHelper.decryptToString(new byte[]{});
    public static final String PLACE_IDS = CryptoHelper.decryptToString(new byte[]{});
    public static final String TAGS = CryptoHelper.decryptToString(new byte[]{});
}
