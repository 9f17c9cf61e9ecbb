package com.alvotia.core;

public final class KeyHolder2 {

    public static final String KEY = CryptoHelper.decryptToString(
            new byte[]{
            }
    );
}
