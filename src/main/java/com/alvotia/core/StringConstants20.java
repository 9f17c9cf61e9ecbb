package com.alvotia.core;

public final class StringConstants20 {
    public static final String FIRST = CryptoHelper.decryptToString(new byte[]{});
    public static final String SECOND = CryptoHelper.decryptToString(new byte[]{});
}
