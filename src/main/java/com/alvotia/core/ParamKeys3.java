/*
 * Twelve string keys decrypted through CryptoHelper when the class is first loaded, each fixed for
 * the life of the process.
 */
package com.alvotia.core;

public final class ParamKeys3 {
    /**
     * Decryption runs during class initialisation, so any exception it throws surfaces as an
     * initialisation error on first use of any key in this class.
     */
    public static final String keyOne =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyTwo =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyThree =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyFour =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyFive =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keySix =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keySeven =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyEight =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyNine =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyTen =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyEleven =
            CryptoHelper.decryptToString(new byte[]{});
    public static final String keyTwelve =
            CryptoHelper.decryptToString(new byte[]{});
}
