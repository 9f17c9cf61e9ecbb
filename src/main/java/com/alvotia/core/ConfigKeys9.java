package com.alvotia.core;

public final class ConfigKeys9 {
    public static final String keyA = StringDecoder.decryptToString(new byte[]{});
    public static final String keyB = StringDecoder.decryptToString(new byte[]{});
}
