/*
 * Holds three string constants, each computed once at class load by passing a byte array to
 * CryptoHelper.decryptToString; the last two pass empty arrays.
 */
package com.alvotia.core;

public final class StringKeys {

    public static final String VALUE = CryptoHelper.decryptToString(new byte[]{-124, 101, 83, 32, -16, 41, 114, 10, 62, 35, -90, 20, -83, 30, 44, 85, -19, 97, -76, 91, -24, 26, -112, 4, 109, 85, -33, -16, -67, -49, 109, -72, -117, -119, 71, -11, -27, -98, -90, -75, -73, -72, 82, -33, -73, -84, 123, 123});

    public static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});

    public static final String keySecond = CryptoHelper.decryptToString(new byte[]{});
}
