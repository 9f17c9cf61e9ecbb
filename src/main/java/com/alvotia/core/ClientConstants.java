/*
 * Holds one tag string, decrypted once when the class initializes.
 */
package com.alvotia.core;

public final class ClientConstants {
	public static final String clientTag = CryptoHelper.decryptToString(new byte[]{});
}
