/*
 * Holds three resource key strings, each decrypted once at class initialization by
 * CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class ResourceKeys {
    public static final String firstResourceKey = CryptoHelper.decryptToString(new byte[]{

    });
    public static final String secondResourceKey = CryptoHelper.decryptToString(new byte[]{

    });
    public static final String thirdResourceKey = CryptoHelper.decryptToString(new byte[]{

    });
}
