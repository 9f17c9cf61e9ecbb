package com.alvotia.core;

public final class StringConstants3 {
    public static final String constant01 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant02 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant03 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant04 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant05 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant06 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant07 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant08 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant09 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant10 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant11 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant12 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant13 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant14 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant15 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant16 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant17 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant18 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant19 = StringDecoder.decryptToString(new byte[] {});
    public static final String constant20 = StringDecoder.decryptToString(new byte[] {});
}
