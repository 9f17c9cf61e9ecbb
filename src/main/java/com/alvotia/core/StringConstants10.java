/*
 * Holds eleven public string constants, each computed once at class initialization by passing a
 * byte array to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class StringConstants10 {
    /**
     * These fields are set by a method call rather than literals, so they are not compile-time
     * constants: every reader gets the value computed at class load, and a change to CryptoHelper
     * affects all eleven.
     */
    public static final String ITEM_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_5 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_6 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_7 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_8 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_9 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_10 = CryptoHelper.decryptToString(new byte[]{});
    public static final String ITEM_11 = CryptoHelper.decryptToString(new byte[]{});
}
