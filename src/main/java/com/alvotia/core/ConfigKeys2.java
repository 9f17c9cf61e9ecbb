package com.alvotia.core;

public final class ConfigKeys2 {

    public static final String KEY_PRIMARY = StringDecoder.decryptToString(new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decryptToString(new byte[]{});
}
