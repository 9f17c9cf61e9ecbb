package com.alvotia.core;

public final class AddressKeys {

    public static final String encodedValue1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue10 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue11 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue12 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue13 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue14 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue5 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue6 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue7 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue8 = CryptoHelper.decryptToString(new byte[]{});
    public static final String encodedValue9 = CryptoHelper.decryptToString(new byte[]{});
}
