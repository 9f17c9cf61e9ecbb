/*
 * Holds twelve public string constants, each produced by passing a byte array to
 * CryptoHelper.decryptToString. All twelve calls run once, during class initialization, so every
 * later read of a field returns the same stored string without decrypting again. Callers read the
 * fields directly; the class has no methods of its own.
 */
package com.alvotia.core;

public final class ConfigKeys7 {
    /**
     * If decryptToString throws here, initialization fails with ExceptionInInitializerError, and
     * later uses of ConfigKeys7 in the same process get NoClassDefFoundError.
     */
    public static final String keyPrefix = CryptoHelper.decryptToString(new byte[]{});
    public static final String keySuffix = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});
    public static final String keySecond = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyThird = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyFourth = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyFifth = CryptoHelper.decryptToString(new byte[]{});
    public static final String keySixth = CryptoHelper.decryptToString(new byte[]{});
    public static final String keySeventh = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyEighth = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyNinth = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyTenth = CryptoHelper.decryptToString(new byte[]{});
}
