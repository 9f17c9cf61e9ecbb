package com.alvotia.core;

public final class ApiKeys {

    public static final String key1 = StringDecoder.decode(new byte[] {});
    public static final String key2 = StringDecoder.decode(new byte[] {});

}
