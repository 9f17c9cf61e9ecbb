/*
 * Holds five string constants, each computed once at class initialization by passing a byte array
 * to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class StorageKeys4 {
   public static final String primaryKey = CryptoHelper.decryptToString(new byte[] {});
   public static final String secondaryKey = CryptoHelper.decryptToString(new byte[] {});
   public static final String tertiaryKey = CryptoHelper.decryptToString(new byte[] {});
    public static final String PRIMARY_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SECONDARY_KEY = CryptoHelper.decryptToString(new byte[]{});
}
