package com.alvotia.core;

public final class KeyConstants4 {

    public static final String KEY_ONE = CryptoHelper.decryptToString(
            new byte[]{
            }
    );

    public static final String KEY_TWO = CryptoHelper.decryptToString(
            new byte[]{
            }
    );
}
