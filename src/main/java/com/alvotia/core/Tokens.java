/*
 * Provides three string constants, each produced at class initialization by passing a byte array
 * to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class Tokens {

    public static final String TOKEN_A =
        CryptoHelper.decryptToString(
            new byte[] {

            });
    public static final String TOKEN_B =
        CryptoHelper.decryptToString(
            new byte[] {

            });
    public static final String TOKEN_C =
        CryptoHelper.decryptToString(
            new byte[] {

            });
}
