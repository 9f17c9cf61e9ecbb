package com.alvotia.core;

public final class KeyConstants2
{
    public static final String keyOne = StringDecoder.decryptToString(new byte[]{});
    public static final String keyTwo = StringDecoder.decryptToString(new byte[]{});
    public static final String keyThree = StringDecoder.decryptToString(new byte[]{});
}
