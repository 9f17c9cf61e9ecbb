package com.alvotia.core;

public final class ConsentTypeConstants {

    public static final String CALENDAR = CryptoHelper.decryptToString(new byte[]{});
    public static final String CAMERA = CryptoHelper.decryptToString(new byte[]{});
    public static final String CONSENT_TYPES = CryptoHelper.decryptToString(new byte[]{});
    public static final String CONSENT_TYPE_IDS = CryptoHelper.decryptToString(new byte[]{});
    public static final String CONTACTS = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOCATION = CryptoHelper.decryptToString(new byte[]{});
    public static final String MICROPHONE = CryptoHelper.decryptToString(new byte[]{});
    public static final String NOTIFICATIONS = CryptoHelper.decryptToString(new byte[]{});
    public static final String PHONE = CryptoHelper.decryptToString(new byte[]{});
    public static final String SMS = CryptoHelper.decryptToString(new byte[]{});
    public static final String STORAGE = CryptoHelper.decryptToString(new byte[]{});
}
