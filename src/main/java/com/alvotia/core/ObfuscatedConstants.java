package com.alvotia.core;

public final class ObfuscatedConstants {
    public static final String constantOne = StringDecoder.decryptToString(new byte[]{});
    public static final String constantTwo = StringDecoder.decryptToString(new byte[]{});
    public static final String constantThree = StringDecoder.decryptToString(new byte[]{});
    public static final String constantFour = StringDecoder.decryptToString(new byte[]{});
    public static final String constantFive = StringDecoder.decryptToString(new byte[]{});
    public static final String constantSix = StringDecoder.decryptToString(new byte[]{});
    public static final String constantSeven = StringDecoder.decryptToString(new byte[]{});
    public static final String constantEight = StringDecoder.decryptToString(new byte[]{});
    public static final String constantNine = StringDecoder.decryptToString(new byte[]{});
    public static final String constantTen = StringDecoder.decryptToString(new byte[]{});
}
