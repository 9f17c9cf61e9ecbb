/*
 * Holds two shared string constants, each computed once through CryptoHelper when the class
 * initialises.
 */
package com.alvotia.core;

public final class ConfigKeys8 {
    public static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});;
    public static final String keySecond = CryptoHelper.decryptToString(new byte[]{});;
}
