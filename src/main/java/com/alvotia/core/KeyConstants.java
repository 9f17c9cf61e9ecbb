/*
 * Six string constants, each made by passing a byte array to CryptoHelper.decryptToString; this
 * runs once, when the class is first initialised, and the results are then shared as ordinary
 * static strings.
 */
package com.alvotia.core;

public final class KeyConstants {
    public static final String FIRST_KEY = CryptoHelper.decryptToString(new byte[]
            {
            });

    public static final String SECOND_KEY = CryptoHelper.decryptToString(new byte[]
            {
            });

    public static final String THIRD_KEY = CryptoHelper.decryptToString(new byte[]
            {
            });

    public static final String FOURTH_KEY = CryptoHelper.decryptToString(new byte[]
            {
            });

    public static final String FIFTH_KEY = CryptoHelper.decryptToString(new byte[]
            {
            });

    public static final String SIXTH_KEY = CryptoHelper.decryptToString(new byte[]
            {
            });
}
