package com.alvotia.core;

public final class EncodedStrings {
    public static final String FIRST;

    static {
        FIRST = StringDecoder.decryptToString(new byte[] {
        });
    }

    public static final String SECOND;

    static {
        SECOND = StringDecoder.decryptToString(new byte[] {
        });
    }

    public static final String THIRD;

    static {
        THIRD = StringDecoder.decryptToString(new byte[] {
        });
    }
}
