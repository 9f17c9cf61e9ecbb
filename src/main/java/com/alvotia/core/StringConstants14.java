/*
 * Holds string constants, each produced by passing a byte array to CryptoHelper.decryptToString.
 * All of them are computed once, during static initialization of the class, so any failure in
 * CryptoHelper surfaces when the class is first used.
 */
package com.alvotia.core;

/**
 * Final with only static fields, so it is used purely as a holder that is read by field name.
 */
final public class StringConstants14 {
    public static final String constant01 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant02 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant03 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant04 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant05 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant06 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant07 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant08 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant09 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant10 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant11 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant12 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant13 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant14 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant15 = CryptoHelper.decryptToString(new byte[] {});
    public static final String constant16 = CryptoHelper.decryptToString(new byte[] {});
    /**
     * These three constants follow the same pattern as the numbered ones but carry descriptive
     * names.
     */
    public static final String EMPTY_PAYLOAD_EVENT = CryptoHelper.decryptToString(new byte[]{});
    public static final String STATUS_SNAPSHOT = CryptoHelper.decryptToString(new byte[]{});
    public static final String deviceEventName = CryptoHelper.decryptToString(new byte[]{});
}
