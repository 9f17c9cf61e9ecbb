package com.alvotia.core;

public final class StringConstants {
    public static final String DECODED_STRING =
            StringDecoder.decryptToString(new byte[]{});
}
