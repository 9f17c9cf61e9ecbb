package com.alvotia.core;

public final class StringKeys8 {

    public static final String KEY_01 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_02 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_03 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_04 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_05 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_06 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_07 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_08 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_09 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_10 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_11 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_12 =
            CryptoHelper.decryptToString(new byte[] { });
}
