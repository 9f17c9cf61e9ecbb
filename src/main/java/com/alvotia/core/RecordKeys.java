package com.alvotia.core;

public final class RecordKeys {

    public static final String keyNine = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyOne = CryptoHelper.decryptToString(new byte[]{});
    public static final String keySix = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyTen = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyThirteen = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyThree = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyTwo = CryptoHelper.decryptToString(new byte[]{});
}
