package com.alvotia.core;

public final class LookupKeys2 {

    public static final String key1 = StringDecoder.decode(new byte[] {});
    public static final String key2 = StringDecoder.decode(new byte[] {});
    public static final String key3 = StringDecoder.decode(new byte[] {});
    public static final String key4 = StringDecoder.decode(new byte[] {});

}
