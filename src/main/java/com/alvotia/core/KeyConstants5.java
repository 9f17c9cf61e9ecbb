package com.alvotia.core;

public final class KeyConstants5 {
    public static final String firstKey = StringDecoder.decryptToString(new byte[]{});
    public static final String secondKey = StringDecoder.decryptToString(new byte[]{});
}
