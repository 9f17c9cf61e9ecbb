package com.alvotia.core;

public final class StringKeys3 {

    public static final String KEY_PRIMARY = StringDecoder.decryptToString(new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decryptToString(new byte[]{});
    public static final String KEY_TERTIARY = StringDecoder.decryptToString(new byte[]{});
}
