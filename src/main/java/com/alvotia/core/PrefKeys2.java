package com.alvotia.core;

final public class PrefKeys2 {
    public static final String firstKey = StringDecoder.decryptToString(new byte[]{});
    public static final String secondKey = StringDecoder.decryptToString(new byte[]{});
}
