package com.alvotia.core;

public final class StringConstants5 {
    public static final String FIRST = StringDecoder.decode(new byte[]{});
    public static final String SECOND = StringDecoder.decode(new byte[]{});
    public static final String THIRD = StringDecoder.decode(new byte[]{});
    public static final String FOURTH = StringDecoder.decode(new byte[]{});
    public static final String FIFTH = StringDecoder.decode(new byte[]{});
    public static final String SIXTH = StringDecoder.decode(new byte[]{});
    public static final String SEVENTH = StringDecoder.decode(new byte[]{});
    public static final String EIGHTH = StringDecoder.decode(new byte[]{});
    public static final String NINTH = StringDecoder.decode(new byte[]{});
    public static final String TENTH = StringDecoder.decode(new byte[]{});
    public static final String ELEVENTH = StringDecoder.decode(new byte[]{});
    public static final String TWELFTH = StringDecoder.decode(new byte[]{});
    public static final String THIRTEENTH = StringDecoder.decode(new byte[]{});
    public static final String FOURTEENTH = StringDecoder.decode(new byte[]{});
    public static final String FIFTEENTH = StringDecoder.decode(new byte[]{});
}
