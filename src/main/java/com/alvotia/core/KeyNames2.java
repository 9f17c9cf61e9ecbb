/*
 * Holds four string constants, each computed once at class load by passing a byte array to
 * CryptoHelper.decryptToString.
 */
package com.alvotia.core;

final public class KeyNames2 {

    public static final String KEY_ONE = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_TWO = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_THREE = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_FOUR = CryptoHelper.decryptToString(new byte[]{});
}
