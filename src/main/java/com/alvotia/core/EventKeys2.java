package com.alvotia.core;

public final class EventKeys2 {

    public static final String EVENT_ONE = CryptoHelper.decryptToString(new byte[]{});
    public static final String EVENT_TWO = CryptoHelper.decryptToString(new byte[]{});
    public static final String EVENT_THREE = CryptoHelper.decryptToString(new byte[]{});
    public static final String EVENT_FOUR = CryptoHelper.decryptToString(new byte[]{});
}
