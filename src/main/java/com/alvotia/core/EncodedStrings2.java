package com.alvotia.core;

public final class EncodedStrings2 {
    public static final String FIRST;

    static {
        FIRST = CryptoHelper.decryptToString(new byte[] {
        });
    }

    public static final String SECOND;

    static {
        SECOND = CryptoHelper.decryptToString(new byte[] {
        });
    }

    public static final String THIRD;

    static {
        THIRD = CryptoHelper.decryptToString(new byte[] {
        });
    }
}
