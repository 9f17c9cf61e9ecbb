package com.alvotia.core;

public final class JsonKeys2 {

    public static final String jsonKey01 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey02 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey03 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey04 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey05 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey06 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey07 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey08 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey09 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey10 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey11 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey12 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey13 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey14 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey15 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey16 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey17 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey18 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey19 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey20 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey21 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey22 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey23 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey24 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey25 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey26 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey27 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey28 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey29 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey30 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey31 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey32 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey33 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey34 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey35 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey36 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey37 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey38 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey39 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey40 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey41 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey42 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey43 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey44 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey45 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey46 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey47 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey48 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey49 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey50 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey51 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey52 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey53 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey54 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey55 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey56 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey57 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey58 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey59 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey60 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey61 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey62 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey63 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey64 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey65 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey66 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey67 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey68 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey69 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey70 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey71 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey72 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey73 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey74 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey75 = StringDecoder.decryptToString(new byte[]{ });

    public static final String jsonKey76 = StringDecoder.decryptToString(new byte[]{ });
}
