package com.alvotia.core;

public final class FieldNames {
    public static final String FIRST = CryptoHelper.decryptToString(new byte[]{});
    public static final String SECOND = CryptoHelper.decryptToString(new byte[]{});
    public static final String THIRD = CryptoHelper.decryptToString(new byte[]{});
    public static final String FOURTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String FIFTH = CryptoHelper.decryptToString(new byte[]{});
}
