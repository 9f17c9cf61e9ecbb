package com.alvotia.core;

public final class ConfigKeys6 {
    public static final String KEY_01 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_02 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_03 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_04 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_05 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_06 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_07 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_08 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_09 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_10 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_11 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_12 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_13 = Crypto.decryptToString(new byte[]{});

    public static final String KEY_14 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_15 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_16 = Crypto.decryptToString(new byte[]{});

    public static final String KEY_17 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_18 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_19 = Crypto.decryptToString(new byte[]{});
}
