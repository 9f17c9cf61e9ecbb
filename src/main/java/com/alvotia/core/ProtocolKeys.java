/*
 * Holds two public string constants, both computed by CryptoHelper.decryptToString when the class
 * is initialized.
 */
package com.alvotia.core;

public final class ProtocolKeys {

    public static final String KEY_A = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_B = CryptoHelper.decryptToString(new byte[]{});

}
