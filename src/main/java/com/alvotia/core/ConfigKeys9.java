/*
 * Holds two string constants, each computed by CryptoHelper.decryptToString at class load.
 */
package com.alvotia.core;

public final class ConfigKeys9 {
    public static final String keyA = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyB = CryptoHelper.decryptToString(new byte[]{});
}
