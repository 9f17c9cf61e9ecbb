/*
 * Two shared string keys, each computed once at class load by CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class StringKeys4 {
    public static final String FIRST_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SECOND_KEY = CryptoHelper.decryptToString(new byte[]{});
}
