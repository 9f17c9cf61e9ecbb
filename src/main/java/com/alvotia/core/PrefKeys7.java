/*
 * Holds eight string constants, each produced by CryptoHelper.decryptToString when the class is
 * first initialized. Their values are computed at run time rather than inlined, so reading any one
 * initializes the class and computes all eight.
 */
package com.alvotia.core;

public final class PrefKeys7 {

    public static final String key1 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key2 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key3 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key4 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key5 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key6 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key7 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key8 = CryptoHelper.decryptToString(new byte[] {});

}
