/*
 * Holds one string constant computed by CryptoHelper.decryptToString at class load.
 */
package com.alvotia.core;

public final class TagKeys {
    public static final String key = CryptoHelper.decryptToString(new byte[]{});
}
