package com.alvotia.core;

public final class StringConstants13 {
    public static final String FIRST = CryptoHelper.decryptToString(new byte[]{});
    public static final String SECOND = CryptoHelper.decryptToString(new byte[]{});
    public static final String THIRD = CryptoHelper.decryptToString(new byte[]{});
    public static final String FOURTH = CryptoHelper.decryptToString(new byte[]{});
}
