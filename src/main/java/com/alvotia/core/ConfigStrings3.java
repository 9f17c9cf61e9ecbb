/*
 * Groups five key strings that CryptoHelper.decryptToString produces once, all at class
 * initialization, the first time any of them is read.
 */
package com.alvotia.core;

public final class ConfigStrings3 {
	public static final String primaryKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String secondaryKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String tertiaryKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String quaternaryKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String quinaryKey = CryptoHelper.decryptToString(new byte[]{});
}
