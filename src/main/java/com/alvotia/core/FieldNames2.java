/*
 * Holds eight string constants. Each is produced once at class initialisation by passing a byte
 * array to CryptoHelper.decryptToString, so every value depends entirely on that helper.
 */
package com.alvotia.core;

final public class FieldNames2 {

    public static final String NAME_ONE = CryptoHelper.decryptToString(new byte[]{});

    public static final String NAME_TWO = CryptoHelper.decryptToString(new byte[]{});

    public static final String NAME_THREE = CryptoHelper.decryptToString(new byte[]{});

    public static final String NAME_FOUR = CryptoHelper.decryptToString(new byte[]{});

    public static final String NAME_FIVE = CryptoHelper.decryptToString(new byte[]{});

    public static final String NAME_SIX = CryptoHelper.decryptToString(new byte[]{});

    public static final String NAME_SEVEN = CryptoHelper.decryptToString(new byte[]{});

    public static final String NAME_EIGHT = CryptoHelper.decryptToString(new byte[]{});
}
