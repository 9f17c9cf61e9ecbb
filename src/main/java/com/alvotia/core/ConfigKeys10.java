/*
 * Holds two string keys, each decrypted by CryptoHelper once when the class initializes.
 */
package com.alvotia.core;

public final class ConfigKeys10 {
    public static final String PRIMARY_KEY =
            CryptoHelper.decryptToString(new byte[] {});

    public static final String SECONDARY_KEY =
            CryptoHelper.decryptToString(new byte[] {});
}
