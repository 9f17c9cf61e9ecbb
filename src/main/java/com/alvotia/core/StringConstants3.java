package com.alvotia.core;

public final class StringConstants3 {
    public static final String constant01 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant02 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant03 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant04 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant05 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant06 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant07 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant08 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant09 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant10 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant11 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant12 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant13 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant14 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant15 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant16 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant17 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant18 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant19 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant20 = CryptoHelper.decryptToString(new byte[] {});
}
