/*
 * Holds two string constants decrypted by CryptoHelper when the class loads.
 */
package com.alvotia.core;

public final class StorageKeys2 {
    public static final String STORAGE_KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String key = CryptoHelper.decryptToString(new byte[]{});
}
