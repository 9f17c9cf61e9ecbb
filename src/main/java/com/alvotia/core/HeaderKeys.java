/*
 * Eight string constants, four of them named after IV, nonce, salt and tag, each produced once at
 * class initialization by CryptoHelper.decryptToString from a byte array and then read as plain
 * static fields.
 */
package com.alvotia.core;

final public class HeaderKeys {

    public static final String firstKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secondKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String thirdKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String fourthKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String ivKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String nonceKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String saltKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String tagKey = CryptoHelper.decryptToString(new byte[]{});
}
