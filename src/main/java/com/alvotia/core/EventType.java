package com.alvotia.core;

public final class EventType {

    public static final String KEY_01 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_02 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_03 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_04 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_05 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_06 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_07 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_08 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_09 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_10 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_11 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_12 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_13 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_14 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_15 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_16 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_17 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_18 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_19 = CryptoHelper.decryptToString(new byte[] {});
    public static final String KEY_20 = CryptoHelper.decryptToString(new byte[] {});
    public static final String WATCHED_KEY = CryptoHelper.decryptToString(new byte[]{});
}
