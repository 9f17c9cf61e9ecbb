/*
 * Two string constants computed at class initialization through CryptoHelper.decryptToString.
 */
package com.alvotia.core;

final public class PrefKeys2 {
    public static final String firstKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secondKey = CryptoHelper.decryptToString(new byte[]{});
}
