/*
 * Six string constants, each computed by CryptoHelper.decryptToString once while the class
 * initializes, before any field can be read.
 */
package com.alvotia.core;

public final class KeysB {
    public static final String keyA = CryptoHelper.decryptToString(new byte[0]);
    public static final String keyB = CryptoHelper.decryptToString(new byte[0]);
    public static final String keyC = CryptoHelper.decryptToString(new byte[0]);
    public static final String keyD = CryptoHelper.decryptToString(new byte[0]);
    public static final String keyE = CryptoHelper.decryptToString(new byte[0]);
    public static final String keyF = CryptoHelper.decryptToString(new byte[0]);
}
