package com.alvotia.core;

public final class CoreConstants {

    public static final String VALUE =
            CryptoHelper.decryptToString(new byte[] { });
}
