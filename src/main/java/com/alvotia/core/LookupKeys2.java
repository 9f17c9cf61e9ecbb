/*
 * Holds eight string constants, four generic keys and four named ones, each produced by
 * CryptoHelper.decryptToString when the class is first initialized. They are computed together, so
 * reading any one computes all eight.
 */
package com.alvotia.core;

public final class LookupKeys2 {

    public static final String key1 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key2 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key3 = CryptoHelper.decryptToString(new byte[] {});
    public static final String key4 = CryptoHelper.decryptToString(new byte[] {});

    public static final String ACTIVE_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENABLED_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String LEVEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String VISIBLE_KEY = CryptoHelper.decryptToString(new byte[]{});
}
