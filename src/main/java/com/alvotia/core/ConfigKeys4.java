package com.alvotia.core;

public final class ConfigKeys4 {

    public static final String stringKey1 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey2 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey3 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey4 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey5 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey6 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey7 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey8 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey9 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey10 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey11 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey12 = StringDecoder.decryptToString(new byte[] {

    });

    public static final String stringKey13 = StringDecoder.decryptToString(new byte[] {

    });

}
