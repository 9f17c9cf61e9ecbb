/*
 * Holds five public string constants, each computed by CryptoHelper.decryptToString during class
 * initialization, so an exception there surfaces as an initialization error on first use of the
 * class.
 */
package com.alvotia.core;

public final class ServerKeys {

    public static final String KEY_A = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_B = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_C = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_D = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_E = CryptoHelper.decryptToString(new byte[]{});

}
