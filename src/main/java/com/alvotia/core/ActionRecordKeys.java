package com.alvotia.core;

public final class ActionRecordKeys {

    public static final String ENABLED = CryptoHelper.decryptToString(new byte[]{});
    public static final String INFO = CryptoHelper.decryptToString(new byte[]{});
    public static final String LABEL = CryptoHelper.decryptToString(new byte[]{});
    public static final String REQUEST_ID = CryptoHelper.decryptToString(new byte[]{});
    public static final String SESSION_ID = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
}
