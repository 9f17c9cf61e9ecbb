/*
 * Holds one string constant, computed by CryptoHelper.decryptToString when the class is
 * initialized.
 */
package com.alvotia.core;

public final class Keys2 {
    public static final String keyName = CryptoHelper.decryptToString(new byte[]{});
}
