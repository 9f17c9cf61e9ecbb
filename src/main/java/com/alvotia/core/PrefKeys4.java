package com.alvotia.core;

public final class PrefKeys4 {
    public static final String primaryKey;
    public static final String quaternaryKey;
    public static final String secondaryKey;
    public static final String tertiaryKey;

    static {
        primaryKey = StringDecoder.decryptToString(new byte[]{});
        secondaryKey = StringDecoder.decryptToString(new byte[]{});
        tertiaryKey = StringDecoder.decryptToString(new byte[]{});
        quaternaryKey = StringDecoder.decryptToString(new byte[]{});
    }
}
