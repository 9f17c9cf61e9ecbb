/*
 * Holds one string, produced once at class load by CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class StringConstants {
    public static final String DECODED_STRING =
            CryptoHelper.decryptToString(new byte[]{});
}
