package com.alvotia.core;

public final class ConfigKeys8 {
    public static final String keyFirst = StringDecoder.decryptToString(new byte[]{});;
    public static final String keySecond = StringDecoder.decryptToString(new byte[]{});;
}
