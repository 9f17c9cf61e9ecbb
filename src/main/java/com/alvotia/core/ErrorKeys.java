package com.alvotia.core;

final public class ErrorKeys {
    public static final String firstKey = StringDecoder.decryptToString(new byte[]{});
    public static final String secondKey = StringDecoder.decryptToString(new byte[]{});
    public static final String thirdKey = StringDecoder.decryptToString(new byte[]{});
    public static final String fourthKey = StringDecoder.decryptToString(new byte[]{});
    public static final String fifthKey = StringDecoder.decryptToString(new byte[]{});
}
