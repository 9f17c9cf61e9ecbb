/*
 * Holds two string constants, each produced by CryptoHelper.decryptToString when the class is
 * first initialized.
 */
package com.alvotia.core;

public final class KeyConstants5 {
    public static final String firstKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secondKey = CryptoHelper.decryptToString(new byte[]{});
}
