package com.alvotia.core;

final public class TrackingStrings {

    public static final String SLOT_ONE =
            CryptoHelper.decryptToString(new byte[]{
            });

    public static final String SLOT_TWO =
            CryptoHelper.decryptToString(new byte[]{
            });

    public static final String SLOT_THREE =
            CryptoHelper.decryptToString(new byte[]{
            });

    public static final String SLOT_FOUR =
            CryptoHelper.decryptToString(new byte[]{
            });

    public static final String SLOT_FIVE =
            CryptoHelper.decryptToString(new byte[]{
            });

}
