/*
 * Holds fifteen public string constants, each computed once by CryptoHelper.decryptToString while
 * the class initializes. The first access to any of them triggers all fifteen calls in declaration
 * order. An exception from that helper would surface as ExceptionInInitializerError and leave the
 * class unusable for later accesses.
 */
package com.alvotia.core;

public final class StringConstants5 {
    public static final String FIRST = CryptoHelper.decryptToString(new byte[]{});
    public static final String SECOND = CryptoHelper.decryptToString(new byte[]{});
    public static final String THIRD = CryptoHelper.decryptToString(new byte[]{});
    public static final String FOURTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String FIFTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String SIXTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String SEVENTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String EIGHTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String NINTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String TENTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String ELEVENTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String TWELFTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String THIRTEENTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String FOURTEENTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String FIFTEENTH = CryptoHelper.decryptToString(new byte[]{});
}
