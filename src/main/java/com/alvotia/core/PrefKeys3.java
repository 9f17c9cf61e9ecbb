package com.alvotia.core;

public final class PrefKeys3 {

    public static final String KEY_THREE = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_TWO = CryptoHelper.decryptToString(new byte[]{});
}
