package com.alvotia.core;

public final class Constants4 {
    public static final String KEY_1 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_2 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_3 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_4 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_5 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_6 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_7 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_8 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_9 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_10 = StringDecoder.decryptToString(new byte[] {});
    public static final String KEY_11 = StringDecoder.decryptToString(new byte[] {});

}
