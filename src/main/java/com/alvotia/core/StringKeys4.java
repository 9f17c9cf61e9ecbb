package com.alvotia.core;

public final class StringKeys4 {
    public static final String FIRST_KEY = StringDecoder.decryptToString(new byte[]{});
    public static final String SECOND_KEY = StringDecoder.decryptToString(new byte[]{});
}
