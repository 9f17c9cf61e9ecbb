package com.alvotia.core;

public final class ConfigStrings2 {

    public static final String LABEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMEOUT_KEY = CryptoHelper.decryptToString(new byte[]{});
}
