package com.alvotia.core;

public final class EventNames {

    public static final String DEVICE_STATE = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOCALIZED_EVENT = CryptoHelper.decryptToString(new byte[]{});
    public static final String PAYLOAD = CryptoHelper.decryptToString(new byte[]{});
    public static final String PROPERTIES = CryptoHelper.decryptToString(new byte[]{});
    public static final String serviceInfo = CryptoHelper.decryptToString(new byte[]{});
}
