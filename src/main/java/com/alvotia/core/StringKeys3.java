package com.alvotia.core;

public final class StringKeys3 {

    public static final String KEY_PRIMARY = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_SECONDARY = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_TERTIARY = CryptoHelper.decryptToString(new byte[]{});
}
