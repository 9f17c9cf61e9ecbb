package com.alvotia.core;

public final class SessionKeys2 {
    public static final String sessionIdKey;
    public static final String sessionTokenKey;

    static {
        sessionIdKey = CryptoHelper.decryptToString(new byte[]{});
        sessionTokenKey = CryptoHelper.decryptToString(new byte[]{});
    }
}
