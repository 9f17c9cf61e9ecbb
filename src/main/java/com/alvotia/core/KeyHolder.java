/*
 * Holds one string constant computed once at class initialization by CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class KeyHolder {

    public static final String KEY = CryptoHelper.decryptToString(new byte[]{});

}
