package com.alvotia.core;

public final class ParamKeys2 {
    public static final String KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_2 = CryptoHelper.decryptToString(new byte[]{});
}
