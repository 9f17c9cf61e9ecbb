package com.alvotia.core;

public final class StringConstants8 {
    public static final String constantFirst = StringDecoder.decryptToString(new byte[] {});

    public static final String constantSecond = StringDecoder.decryptToString(new byte[] {});

    public static final String constantThird = StringDecoder.decryptToString(new byte[] {});

    public static final String constantFourth = StringDecoder.decryptToString(new byte[] {});

    public static final String constantFifth = StringDecoder.decryptToString(new byte[] {});
}
