/*
 * Holds service and receiver key strings, each decrypted by CryptoHelper when the class
 * initializes.
 */
package com.alvotia.core;

public final class ServiceKeys {

    public static final String SERVICE_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String RECEIVER_KEY = CryptoHelper.decryptToString(new byte[]{});

}
