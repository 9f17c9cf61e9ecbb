/*
 * Holds three string constants, each decoded by CryptoHelper once when the class initializes.
 */
package com.alvotia.core;

public final class KeyConstants2
{
    public static final String keyOne = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyTwo = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyThree = CryptoHelper.decryptToString(new byte[]{});
}
