package com.alvotia.core;

public final class ProtectedKeys {
    public static final String primaryKey = CryptoHelper.decryptToString(new byte[]{});

    public static final String secondaryKey = CryptoHelper.decryptToString(new byte[]{});

    public static final String tertiaryKey = CryptoHelper.decryptToString(new byte[]{});
}
