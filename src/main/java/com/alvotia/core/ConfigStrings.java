package com.alvotia.core;

final public class ConfigStrings {

    public static final String PRIMARY =
            CryptoHelper.decryptToString(new byte[]{
            });

    public static final String SECONDARY =
            CryptoHelper.decryptToString(new byte[]{
            });

    public static final String TERTIARY =
            CryptoHelper.decryptToString(new byte[]{
            });

}
