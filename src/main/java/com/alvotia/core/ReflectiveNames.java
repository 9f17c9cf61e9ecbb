package com.alvotia.core;

public final class ReflectiveNames {
    public static final String digestClassName = CryptoHelper.decryptToString(new byte[] {});
    public static final String updateMethodName = CryptoHelper.decryptToString(new byte[] {});
    public static final String finishMethodName = CryptoHelper.decryptToString(new byte[] {});
}
