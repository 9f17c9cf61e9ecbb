package com.alvotia.core;

public final class SessionKeys2 {
    public static final String sessionIdKey;
    public static final String sessionTokenKey;

    static {
        sessionIdKey = StringDecoder.decryptToString(new byte[]{});
        sessionTokenKey = StringDecoder.decryptToString(new byte[]{});
    }
}
