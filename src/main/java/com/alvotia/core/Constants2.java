package com.alvotia.core;

public final class Constants2 {

    public static final String encodedValue1 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue2 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue3 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue4 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue5 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue6 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue7 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue8 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue9 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue10 = StringDecoder.decryptToString(new byte[] { } );

    public static final String encodedValue11 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue12 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue13 = StringDecoder.decryptToString(new byte[] { });

    public static final String encodedValue14 = StringDecoder.decryptToString(new byte[] { });
}
