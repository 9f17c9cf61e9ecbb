/*
 * Holds thirteen string constants, each filled once at class initialization by passing its own
 * byte array to CryptoHelper.decryptToString. Other classes read them as plain static fields. An
 * exception thrown by that call during initialization therefore surfaces as a class initialization
 * error on first access.
 */
package com.alvotia.core;

public final class ConfigKeys4 {

    /**
     * Static initializers run in declaration order, so stringKey1 is computed first and
     * stringKey13 last.
     */
    public static final String stringKey1 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey2 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey3 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey4 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey5 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey6 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey7 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey8 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey9 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey10 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey11 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey12 = CryptoHelper.decryptToString(new byte[] {

    });

    public static final String stringKey13 = CryptoHelper.decryptToString(new byte[] {

    });

}
