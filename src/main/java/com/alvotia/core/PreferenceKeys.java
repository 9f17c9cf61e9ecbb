package com.alvotia.core;

public final class PreferenceKeys {
    public static final String keyA = StringDecoder.decryptToString(new byte[]{});
    public static final String keyB = StringDecoder.decryptToString(new byte[]{});
    public static final String keyC = StringDecoder.decryptToString(new byte[]{});
    public static final String keyD = StringDecoder.decryptToString(new byte[]{});
    public static final String keyE = StringDecoder.decryptToString(new byte[]{});
    public static final String keyF = StringDecoder.decryptToString(new byte[]{});
    public static final String keyG = StringDecoder.decryptToString(new byte[]{});
    public static final String keyH = StringDecoder.decryptToString(new byte[]{});
    public static final String keyI = StringDecoder.decryptToString(new byte[]{});
    public static final String keyJ = StringDecoder.decryptToString(new byte[]{});
    public static final String keyK = StringDecoder.decryptToString(new byte[]{});
    public static final String keyL = StringDecoder.decryptToString(new byte[]{});
    public static final String keyM = StringDecoder.decryptToString(new byte[]{});
}
