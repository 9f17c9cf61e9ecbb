package com.alvotia.core;

/**
 * Holds two encoded string constants.
 */
public final class PrefKeys6 {
    public static final String PRIMARY_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String SECONDARY_KEY = CryptoHelper.decryptToString(new byte[] {});
}
