/*
 * Holds ten public string constants, each the result of CryptoHelper.decryptToString evaluated
 * once at class initialization. If that call throws, the failure surfaces as a class
 * initialization error on first use.
 */
package com.alvotia.core;

public final class ObfuscatedConstants {
    public static final String constantOne = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantTwo = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantThree = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantFour = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantFive = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantSix = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantSeven = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantEight = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantNine = CryptoHelper.decryptToString(new byte[]{});
    public static final String constantTen = CryptoHelper.decryptToString(new byte[]{});
}
