package com.alvotia.core;

public final class FieldKeys {
    public static final String stringConstant01 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant02 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant03 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant04 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant05 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant06 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant07 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant08 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant09 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant10 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant11 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant12 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant13 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant14 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant15 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant16 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant17 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant18 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant19 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant20 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant21 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant22 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant23 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant24 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant25 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant26 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant27 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant28 = CryptoHelper.decryptToString(new byte[]{});
    public static final String stringConstant29 = CryptoHelper.decryptToString(new byte[]{});
}
