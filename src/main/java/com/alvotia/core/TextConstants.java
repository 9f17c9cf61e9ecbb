/*
 * One string constant made from a byte array by CryptoHelper.decryptToString when the class is
 * initialised.
 */
package com.alvotia.core;

public final class TextConstants {
    public static final String TEXT = CryptoHelper.decryptToString(new byte[]
            {
            });
}
