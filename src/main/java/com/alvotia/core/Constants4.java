/*
 * Holds eleven string constants, each computed once during class initialization by passing a byte
 * array to CryptoHelper.decryptToString. If that call throws, class initialization fails, and
 * every later access to Constants4 fails as well.
 */
package com.alvotia.core;

public final class Constants4 {
    /**
     * The values are fixed after initialization, so reading KEY_1 through KEY_11 never calls
     * CryptoHelper again.
     */
    public static final String KEY_1 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_2 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_3 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_4 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_5 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_6 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_7 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_8 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_9 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_10 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_11 = CryptoHelper.decryptToString(new byte[] {});

}
