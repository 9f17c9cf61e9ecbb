package com.alvotia.core;

public final class PrefKeys7 {

    public static final String key1 = StringDecoder.decode(new byte[] {});
    public static final String key2 = StringDecoder.decode(new byte[] {});
    public static final String key3 = StringDecoder.decode(new byte[] {});
    public static final String key4 = StringDecoder.decode(new byte[] {});
    public static final String key5 = StringDecoder.decode(new byte[] {});
    public static final String key6 = StringDecoder.decode(new byte[] {});
    public static final String key7 = StringDecoder.decode(new byte[] {});
    public static final String key8 = StringDecoder.decode(new byte[] {});

}
