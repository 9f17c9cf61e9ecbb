package com.alvotia.core;

public final class PrefKeys4 {
    public static final String primaryKey;
    public static final String quaternaryKey;
    public static final String secondaryKey;
    public static final String tertiaryKey;

    static {
        primaryKey = CryptoHelper.decryptToString(new byte[]{});
        secondaryKey = CryptoHelper.decryptToString(new byte[]{});
        tertiaryKey = CryptoHelper.decryptToString(new byte[]{});
        quaternaryKey = CryptoHelper.decryptToString(new byte[]{});
    }
}
