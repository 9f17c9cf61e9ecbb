package com.alvotia.core;

public final class ResourceKeys {
    public static final String firstResourceKey = StringDecoder.decryptToString(new byte[]{

    });
    public static final String secondResourceKey = StringDecoder.decryptToString(new byte[]{

    });
    public static final String thirdResourceKey = StringDecoder.decryptToString(new byte[]{

    });
}
