package com.alvotia.core;

public final class PreferenceKeys {
    public static final String keyA = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyB = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyC = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyD = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyE = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyF = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyG = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyH = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyI = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyJ = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyK = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyL = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyM = CryptoHelper.decryptToString(new byte[]{});
}
