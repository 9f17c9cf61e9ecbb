/*
 * Holds two string constants, each produced once at class initialization by
 * CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class ApiKeys {

    public static final String key1 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key2 = CryptoHelper.decryptToString(new byte[] {});

}
