/*
 * Holds five public string constants, each computed once by CryptoHelper.decryptToString when the
 * class initialises and then shared by its readers.
 */
package com.alvotia.core;

public final class StringConstants8 {
    public static final String constantFirst = CryptoHelper.decryptToString(new byte[] {});

    public static final String constantSecond = CryptoHelper.decryptToString(new byte[] {});

    public static final String constantThird = CryptoHelper.decryptToString(new byte[] {});

    public static final String constantFourth = CryptoHelper.decryptToString(new byte[] {});

    public static final String constantFifth = CryptoHelper.decryptToString(new byte[] {});
}
