package com.alvotia.core;

public final class SessionRecordKeys {

    public static final String ENABLED = CryptoHelper.decryptToString(new byte[]{});
    public static final String OPTIONAL = CryptoHelper.decryptToString(new byte[]{});
    public static final String SOURCE = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMER = CryptoHelper.decryptToString(new byte[]{});
}
