package com.alvotia.core;

public final class Keys {

    public static final String firstKey = StringDecoder.decryptToString(new byte[]{});
    public static final String secondKey = StringDecoder.decryptToString(new byte[]{});

}
