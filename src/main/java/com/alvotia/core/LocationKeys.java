package com.alvotia.core;

public final class LocationKeys {

    public static final String ACCURACY = CryptoHelper.decryptToString(new byte[]{});
    public static final String ALTITUDE = CryptoHelper.decryptToString(new byte[]{});
    public static final String BEARING = CryptoHelper.decryptToString(new byte[]{});
    public static final String BEARING_ACCURACY = CryptoHelper.decryptToString(new byte[]{});
    public static final String LATITUDE = CryptoHelper.decryptToString(new byte[]{});
    public static final String LONGITUDE = CryptoHelper.decryptToString(new byte[]{});
    public static final String PROVIDER = CryptoHelper.decryptToString(new byte[]{});
    public static final String SPEED = CryptoHelper.decryptToString(new byte[]{});
    public static final String SPEED_ACCURACY = CryptoHelper.decryptToString(new byte[]{});
    public static final String VERTICAL_ACCURACY = CryptoHelper.decryptToString(new byte[]{});
}
