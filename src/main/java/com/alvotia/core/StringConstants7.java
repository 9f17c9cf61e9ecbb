/*
 * Holds ten string constants, each computed by CryptoHelper.decryptToString when the class is
 * first initialized.
 */
package com.alvotia.core;

public final class StringConstants7 {
    /**
     * The two inline initializers run before the static block, in textual order.
     */
    public static final String keyAlpha = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyBeta = CryptoHelper.decryptToString(new byte[]{});
    public static final String keyGamma;
    public static final String keyDelta;
    public static final String keyEpsilon;
    public static final String keyZeta;
    public static final String keyEta;
    public static final String keyTheta;
    public static final String keyIota;
    public static final String keyKappa;

    static {
        // A failure in any decryptToString call here fails class initialization, so none of the
        // constants become usable.
        keyGamma = CryptoHelper.decryptToString(new byte[]{});
        keyDelta = CryptoHelper.decryptToString(new byte[]{});
        keyEpsilon = CryptoHelper.decryptToString(new byte[]{});
        keyZeta = CryptoHelper.decryptToString(new byte[]{});
        keyEta = CryptoHelper.decryptToString(new byte[]{});
        keyTheta = CryptoHelper.decryptToString(new byte[]{});
        keyIota = CryptoHelper.decryptToString(new byte[]{});
        keyKappa = CryptoHelper.decryptToString(new byte[]{});
    }
}
