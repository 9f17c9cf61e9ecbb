package com.alvotia.core;

public final class KeyConstants4 {

    public static final String KEY_ONE = StringDecoder.decryptToString(
            new byte[]{
            }
    );

    public static final String KEY_TWO = StringDecoder.decryptToString(
            new byte[]{
            }
    );
}
