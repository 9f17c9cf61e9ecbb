package com.alvotia.core;

public final class ExtraKeys {
    public static final String extraKeyOne = StringDecoder.decryptToString(new byte[]{});
    public static final String extraKeyTwo = StringDecoder.decryptToString(new byte[]{});
}
