/*
 * Holds one shared string constant, computed once through CryptoHelper when the class initialises.
 */
package com.alvotia.core;

public final class KeyHolder3 {
    public static final String key = CryptoHelper.decryptToString(new byte[]{});
}
