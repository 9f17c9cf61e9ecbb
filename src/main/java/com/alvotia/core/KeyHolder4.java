/*
 * Holds one string constant produced by CryptoHelper.decryptToString at class load.
 */
package com.alvotia.core;

public final class KeyHolder4 {
    public static final String KEY = CryptoHelper.decryptToString(new byte[]{});
}
