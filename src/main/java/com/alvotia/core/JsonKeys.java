/*
 * Holds two JSON key constants, each computed once at class load by CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class JsonKeys {

    public static final String KEY_FIRST = CryptoHelper.decryptToString(new byte[]{});

    public static final String KEY_SECOND = CryptoHelper.decryptToString(new byte[]{});

}
