/*
 * Holds public string constants that are computed once, at class initialization, by
 * CryptoHelper.decryptToString. Other classes can refer to these shared values by name.
 */
package com.alvotia.core;

public final class ExtraKeys {
    public static final String extraKeyOne = CryptoHelper.decryptToString(new byte[]{});
    public static final String extraKeyTwo = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOOKUP_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String environmentKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String timestampKey = CryptoHelper.decryptToString(new byte[]{});
}
