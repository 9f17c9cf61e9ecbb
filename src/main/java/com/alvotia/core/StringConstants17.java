/*
 * Holds one string constant, computed once at class initialization by passing a fixed byte array
 * to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class StringConstants17 {
    public static final String VALUE = CryptoHelper.decryptToString(new byte[]{-122, 33, -97, -51, -100, -59, -41, 72, 70, 39, -47, 121, 64, -108, 70, -78, -110, 117, -30, -107, -80, 43, 125, 117, -89, -64, -124, 36, 85, 87, -8, -67});
}
