/*
 * Holds three string constants, each computed once at class initialization by passing a byte array
 * to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class EncodedStrings {
    public static final String ENCODED_VALUE_1 = CryptoHelper.decryptToString(new byte[] {});
    public static final String ENCODED_VALUE_2 = CryptoHelper.decryptToString(new byte[] {});
    public static final String ENCODED_VALUE_3 = CryptoHelper.decryptToString(new byte[] {});
}
