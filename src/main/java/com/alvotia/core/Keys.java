/*
 * Holds four public string constants, each computed once at class initialisation by
 * CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class Keys {

    public static final String firstKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secondKey = CryptoHelper.decryptToString(new byte[]{});

    public static final String idKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String typeKey = CryptoHelper.decryptToString(new byte[]{});
}
