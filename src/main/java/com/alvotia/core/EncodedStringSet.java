package com.alvotia.core;

public final class EncodedStringSet {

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

    public static final String FOURTH;

    static {
        FOURTH = StringDecoder.decryptToString(new byte[] {
        });
    }
}
