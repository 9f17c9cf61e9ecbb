/*
 * Holds one string constant computed by CryptoHelper.decryptToString at class load.
 */
package com.alvotia.core;

final public class EncodedStringHolder {
    final static public String value = CryptoHelper.decryptToString(new byte[]{});

}
