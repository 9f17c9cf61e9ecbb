package com.alvotia.core;

public final class ProtocolKeys {

    public static final String KEY_A = StringDecoder.decode(new byte[]{});
    public static final String KEY_B = StringDecoder.decode(new byte[]{});

}
