/*
 * Holds thirty-three public string constants, each computed at class initialization by its own
 * call to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

/**
 * The values come from method calls, so none is a compile-time constant. Other classes read them
 * at run time instead of inlining them. Reading any one field first initializes the class, which
 * runs all thirty-three calls in declaration order.
 */
public final class MapKeys {
    /**
     * If decryptToString throws a runtime exception, initialization fails with
     * ExceptionInInitializerError. Later uses of MapKeys then fail with NoClassDefFoundError, so
     * every constant becomes unavailable at once, not only the one whose call failed.
     */
    public final static String stringConstant01 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant02 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant03 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant04 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant05 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant06 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant07 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant08 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant09 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant10 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant11 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant12 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant13 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant14 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant15 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant16 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant17 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant18 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant19 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant20 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant21 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant22 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant23 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant24 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant25 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant26 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant27 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant28 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant29 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant30 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant31 = CryptoHelper.decryptToString(new byte[]{});
    public final static String stringConstant32 = CryptoHelper.decryptToString(new byte[]{});
    /**
     * Fields differ only by their numbered names, and nothing here depends on a field's position.
     * Inserting a new constant changes only the order in which the calls run during
     * initialization.
     */
    public final static String stringConstant33 = CryptoHelper.decryptToString(new byte[]{});
}
