package com.alvotia.core;

public final class SignalKeys2 {
    public static final String KEY_01 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_02 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_03 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_04 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_05 = CryptoHelper.decryptToString(new byte[]{});

}
