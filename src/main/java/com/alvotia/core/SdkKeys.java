/*
 * Holds one string constant, produced by CryptoHelper.decryptToString at class initialization.
 */
package com.alvotia.core;

public final class SdkKeys {

    public static final String key1 = CryptoHelper.decryptToString(new byte[] {});

}
