package com.alvotia.core;

public final class EventKeys {
    public static final String KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_2 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_3 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_4 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_5 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_6 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_7 = CryptoHelper.decryptToString(new byte[]{});
    public static final String FLAGS_CLASS = CryptoHelper.decryptToString(new byte[]{});
    public static final String FLAGS_FACTORY = CryptoHelper.decryptToString(new byte[]{});
    public static final String INFO_FIELD = CryptoHelper.decryptToString(new byte[]{});
    public static final String INFO_GETTER = CryptoHelper.decryptToString(new byte[]{});
    public static final String MANAGER_GETTER = CryptoHelper.decryptToString(new byte[]{});
    public static final String NAME_GETTER = CryptoHelper.decryptToString(new byte[]{});
    public static final String PATH_FIELD = CryptoHelper.decryptToString(new byte[]{});
    public static final String TAG = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
}
