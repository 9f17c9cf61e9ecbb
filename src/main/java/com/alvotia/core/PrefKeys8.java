package com.alvotia.core;

public final class PrefKeys8 {
    public static final String keyFirst = StringDecoder.decryptToString(new byte[]{});;
    public static final String keySecond = StringDecoder.decryptToString(new byte[]{});;
    public static final String keyThird = StringDecoder.decryptToString(new byte[]{});;
    public static final String keyFourth = StringDecoder.decryptToString(new byte[]{});;
    public static final String keyFifth = StringDecoder.decryptToString(new byte[]{});
}
