/*
 * Holds ten public string constants, each computed once by CryptoHelper.decryptToString when the
 * class is first initialized. These are static initializers, so an exception thrown by that helper
 * would surface as ExceptionInInitializerError on first access to any of these fields.
 */
package com.alvotia.core;

public final class FieldNames {
    public static final String FIRST = CryptoHelper.decryptToString(new byte[]{});
    public static final String SECOND = CryptoHelper.decryptToString(new byte[]{});
    public static final String THIRD = CryptoHelper.decryptToString(new byte[]{});
    public static final String FOURTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String FIFTH = CryptoHelper.decryptToString(new byte[]{});
    public static final String ACTIVE = CryptoHelper.decryptToString(new byte[]{});
    public static final String COUNT = CryptoHelper.decryptToString(new byte[]{});
    public static final String DURATION = CryptoHelper.decryptToString(new byte[]{});
    public static final String FIRST_SEEN = CryptoHelper.decryptToString(new byte[]{});
    public static final String LAST_SEEN = CryptoHelper.decryptToString(new byte[]{});
}
