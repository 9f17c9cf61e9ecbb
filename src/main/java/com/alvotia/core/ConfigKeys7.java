package com.alvotia.core;

public final class ConfigKeys7 {
    public static final String keyPrefix = StringDecoder.decryptToString(new byte[]{});
    public static final String keySuffix = StringDecoder.decryptToString(new byte[]{});
    public static final String keyFirst = StringDecoder.decryptToString(new byte[]{});
    public static final String keySecond = StringDecoder.decryptToString(new byte[]{});
    public static final String keyThird = StringDecoder.decryptToString(new byte[]{});
    public static final String keyFourth = StringDecoder.decryptToString(new byte[]{});
    public static final String keyFifth = StringDecoder.decryptToString(new byte[]{});
    public static final String keySixth = StringDecoder.decryptToString(new byte[]{});
    public static final String keySeventh = StringDecoder.decryptToString(new byte[]{});
    public static final String keyEighth = StringDecoder.decryptToString(new byte[]{});
    public static final String keyNinth = StringDecoder.decryptToString(new byte[]{});
    public static final String keyTenth = StringDecoder.decryptToString(new byte[]{});
}
