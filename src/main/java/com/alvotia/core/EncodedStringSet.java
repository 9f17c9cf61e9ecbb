package com.alvotia.core;

public final class EncodedStringSet {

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

    public static final String FOURTH;

    static {
        FOURTH = CryptoHelper.decryptToString(new byte[] {
        });
    }
}
