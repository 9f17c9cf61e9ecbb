package com.alvotia.core;

public final class ClientKeys {
    public static final String firstClientKey = StringDecoder.decryptToString(new byte[]{

    });
    public static final String secondClientKey = StringDecoder.decryptToString(new byte[]{

    });
    public static final String thirdClientKey = StringDecoder.decryptToString(new byte[]{

    });
}
