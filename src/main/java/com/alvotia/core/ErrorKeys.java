/*
 * Five string constants, each computed once during class initialization by passing a byte array to
 * CryptoHelper.decryptToString; a failure there surfaces when the class first loads.
 */
package com.alvotia.core;

final public class ErrorKeys {
    public static final String firstKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secondKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String thirdKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String fourthKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String fifthKey = CryptoHelper.decryptToString(new byte[]{});
}
