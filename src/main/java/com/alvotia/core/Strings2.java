package com.alvotia.core;

public final class Strings2 {

    public static final String IN_VEHICLE = CryptoHelper.decryptToString(new byte[]{});
    public static final String ON_BICYCLE = CryptoHelper.decryptToString(new byte[]{});
    public static final String ON_FOOT = CryptoHelper.decryptToString(new byte[]{});
    public static final String RUNNING = CryptoHelper.decryptToString(new byte[]{});
    public static final String STILL = CryptoHelper.decryptToString(new byte[]{});
    public static final String SUBTYPE = CryptoHelper.decryptToString(new byte[]{});
    public static final String TILTING = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
    public static final String TYPE = CryptoHelper.decryptToString(new byte[]{});
    public static final String UNKNOWN = CryptoHelper.decryptToString(new byte[]{});
    public static final String WALKING = CryptoHelper.decryptToString(new byte[]{});
}
