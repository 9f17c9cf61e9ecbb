package com.alvotia.core;

public final class StringConstants {
    public static final String FIRST = StringDecoder.decode(new byte[]{});
    public static final String SECOND = StringDecoder.decode(new byte[]{});
    public static final String THIRD = StringDecoder.decode(new byte[]{});
    public static final String FOURTH = StringDecoder.decode(new byte[]{});
}
