/*
 * Two string constants, each set once at class initialization by CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class StringKeys2 {
    public static final String primaryKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secondaryKey = CryptoHelper.decryptToString(new byte[]{});
}
