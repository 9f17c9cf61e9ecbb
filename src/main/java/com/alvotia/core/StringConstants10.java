package com.alvotia.core;

public final class StringConstants10 {
    public static final String ITEM_1 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_2 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_3 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_4 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_5 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_6 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_7 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_8 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_9 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_10 = StringDecoder.decryptToString(new byte[]{});
    public static final String ITEM_11 = StringDecoder.decryptToString(new byte[]{});
}
