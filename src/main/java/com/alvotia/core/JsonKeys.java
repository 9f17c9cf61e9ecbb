package com.alvotia.core;

public final class JsonKeys {

    public static final String KEY_FIRST = StringDecoder.decryptToString(new byte[]{});

    public static final String KEY_SECOND = StringDecoder.decryptToString(new byte[]{});

}
