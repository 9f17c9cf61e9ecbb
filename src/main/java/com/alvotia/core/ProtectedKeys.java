package com.alvotia.core;

public final class ProtectedKeys {
    public static final String primaryKey = StringDecoder.decryptToString(new byte[]{});

    public static final String secondaryKey = StringDecoder.decryptToString(new byte[]{});

    public static final String tertiaryKey = StringDecoder.decryptToString(new byte[]{});
}
