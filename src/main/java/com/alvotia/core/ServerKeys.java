package com.alvotia.core;

public final class ServerKeys {

    public static final String KEY_A = StringDecoder.decode(new byte[]{});
    public static final String KEY_B = StringDecoder.decode(new byte[]{});
    public static final String KEY_C = StringDecoder.decode(new byte[]{});
    public static final String KEY_D = StringDecoder.decode(new byte[]{});
    public static final String KEY_E = StringDecoder.decode(new byte[]{});

}
