package com.alvotia.core;

public final class ReceiverKeys {

    public static final String RECEIVER_ACTION = StringDecoder.decryptToString(new byte[]{});

}
