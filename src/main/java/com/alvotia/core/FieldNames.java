package com.alvotia.core;

public final class FieldNames {
    public static final String FIRST = StringDecoder.decode(new byte[]{});
    public static final String SECOND = StringDecoder.decode(new byte[]{});
    public static final String THIRD = StringDecoder.decode(new byte[]{});
    public static final String FOURTH = StringDecoder.decode(new byte[]{});
    public static final String FIFTH = StringDecoder.decode(new byte[]{});
}
