/*
 * Holds five shared string constants, each computed once through CryptoHelper when the class
 * initialises, so every reader sees the same values.
 */
package com.alvotia.core;

public final class PrefKeys8 {
    public static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});;
    public static final String keySecond = CryptoHelper.decryptToString(new byte[]{});;
    public static final String keyThird = CryptoHelper.decryptToString(new byte[]{});;
    public static final String keyFourth = CryptoHelper.decryptToString(new byte[]{});;
    public static final String keyFifth = CryptoHelper.decryptToString(new byte[]{});
}
