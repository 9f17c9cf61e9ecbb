package com.alvotia.core;

public final class KeyConstants6 {

    public static final String KEY_04 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_05 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_06 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_13 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PROFILE_EVENT_NAME = CryptoHelper.decryptToString(new byte[]{});
}
