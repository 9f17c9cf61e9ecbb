package com.alvotia.core;

public final class FieldKeys {
    public static final String stringConstant01 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant02 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant03 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant04 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant05 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant06 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant07 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant08 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant09 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant10 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant11 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant12 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant13 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant14 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant15 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant16 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant17 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant18 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant19 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant20 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant21 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant22 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant23 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant24 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant25 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant26 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant27 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant28 = StringDecoder.decryptToString(new byte[]{});
    public static final String stringConstant29 = StringDecoder.decryptToString(new byte[]{});
}
