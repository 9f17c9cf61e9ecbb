package com.alvotia.core;

public final class LabelConstants {
    public final static String label = StringDecoder.decryptToString(new byte[]{});
}
