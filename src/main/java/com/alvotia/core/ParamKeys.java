/*
 * Holds thirty-one string constants, PARAM_01 through PARAM_31, each computed once by
 * CryptoHelper.decryptToString when the class is initialized.
 */
package com.alvotia.core;

public final class ParamKeys {

    /**
     * Static initializers run in declaration order on the thread that first uses the class; if any
     * call throws, initialization fails with ExceptionInInitializerError and later uses of any
     * constant here throw NoClassDefFoundError.
     */
    public static final String PARAM_01 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_02 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_03 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_04 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_05 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_06 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_07 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_08 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_09 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_10 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_11 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_12 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_13 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_14 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_15 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_16 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_17 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_18 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_19 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_20 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_21 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_22 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_23 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_24 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_25 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_26 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_27 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_28 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_29 = CryptoHelper.decryptToString(new byte[]{});
    public static final String PARAM_30 = CryptoHelper.decryptToString(new byte[]{});
    /**
     * Because these values come from a method call, they are not compile-time constants: other
     * classes read them through this class instead of inlining them, and they can't serve as
     * switch case labels.
     */
    public static final String PARAM_31 = CryptoHelper.decryptToString(new byte[]{});
}
