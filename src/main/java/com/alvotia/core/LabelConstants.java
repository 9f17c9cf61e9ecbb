/*
 * Exposes one label string, decrypted by CryptoHelper once when the class loads.
 */
package com.alvotia.core;

public final class LabelConstants {
    public final static String label = CryptoHelper.decryptToString(new byte[]{});
}
