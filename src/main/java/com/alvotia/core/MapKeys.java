package com.alvotia.core;

public final class MapKeys {
    public final static String stringConstant01 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant02 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant03 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant04 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant05 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant06 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant07 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant08 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant09 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant10 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant11 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant12 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant13 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant14 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant15 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant16 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant17 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant18 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant19 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant20 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant21 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant22 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant23 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant24 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant25 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant26 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant27 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant28 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant29 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant30 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant31 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant32 = StringDecoder.decryptToString(new byte[]{});
    public final static String stringConstant33 = StringDecoder.decryptToString(new byte[]{});
}
