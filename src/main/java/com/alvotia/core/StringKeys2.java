package com.alvotia.core;

public final class StringKeys2 {
    public static final String primaryKey = StringDecoder.decryptToString(new byte[]{});
    public static final String secondaryKey = StringDecoder.decryptToString(new byte[]{});
}
