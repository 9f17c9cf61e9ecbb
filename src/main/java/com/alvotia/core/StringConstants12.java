package com.alvotia.core;

public final class StringConstants12 {

    public static final String STRING_1 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_2 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_3 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_4 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_5 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_6 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_7 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_8 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_9 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_10 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_11 = StringDecoder.decryptToString(new byte[]{});
    public static final String STRING_12 = StringDecoder.decryptToString(new byte[]{});
}
