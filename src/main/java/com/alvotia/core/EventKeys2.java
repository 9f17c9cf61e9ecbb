package com.alvotia.core;

public final class EventKeys2 {

    public static final String EVENT_ONE = StringDecoder.decryptToString(new byte[]{});
    public static final String EVENT_TWO = StringDecoder.decryptToString(new byte[]{});
    public static final String EVENT_THREE = StringDecoder.decryptToString(new byte[]{});
    public static final String EVENT_FOUR = StringDecoder.decryptToString(new byte[]{});
}
