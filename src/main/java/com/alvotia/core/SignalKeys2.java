package com.alvotia.core;

public final class SignalKeys2 {
    public static final String KEY_01 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_02 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_03 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_04 = Crypto.decryptToString(new byte[]{});
    public static final String KEY_05 = Crypto.decryptToString(new byte[]{});

}
