package com.alvotia.core;

public final class UsageEventKeys {

    public static final String DEVICE_ID = CryptoHelper.decryptToString(new byte[]{});
    public static final String USER_ID = CryptoHelper.decryptToString(new byte[]{});
    public static final String START_TIME = CryptoHelper.decryptToString(new byte[]{});
    public static final String END_TIME = CryptoHelper.decryptToString(new byte[]{});
    public static final String ENABLED = CryptoHelper.decryptToString(new byte[]{});
}
