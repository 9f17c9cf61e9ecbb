/*
 * Groups eight key strings, each produced by CryptoHelper.decryptToString from its byte array. All
 * eight are computed together during class initialization, the first time any one of them is read.
 */
package com.alvotia.core;

public final class ConfigKeys5 {
	public static final String firstKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String secondKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String thirdKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String fourthKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String fifthKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String sixthKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String seventhKey = CryptoHelper.decryptToString(new byte[]{});
	public static final String eighthKey = CryptoHelper.decryptToString(new byte[]{});
}
