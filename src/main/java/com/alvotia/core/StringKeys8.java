package com.alvotia.core;

public final class StringKeys8 {

    public static final String KEY_01 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_02 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_03 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_04 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_05 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_06 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_07 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_08 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_09 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_10 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_11 =
            StringDecoder.decryptToString(new byte[] { });

    public static final String KEY_12 =
            StringDecoder.decryptToString(new byte[] { });
}
