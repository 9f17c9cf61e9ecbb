package com.alvotia.core;

public final class ParamKeys3 {
    public static final String keyOne =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyTwo =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyThree =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyFour =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyFive =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keySix =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keySeven =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyEight =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyNine =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyTen =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyEleven =
            StringDecoder.decryptToString(new byte[]{});
    public static final String keyTwelve =
            StringDecoder.decryptToString(new byte[]{});
}
