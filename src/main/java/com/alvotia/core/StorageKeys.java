/*
 * Holds public string constants, each computed once when the class loads by
 * CryptoHelper.decryptToString from a byte array; every constant here is produced the same way.
 */
package com.alvotia.core;

public final class StorageKeys {
	public static final String KEY_ONE = CryptoHelper.decryptToString(new byte[]{});
	public static final String KEY_TWO = CryptoHelper.decryptToString(new byte[]{});
	public static final String KEY_THREE = CryptoHelper.decryptToString(new byte[]{});
	public static final String KEY_FOUR = CryptoHelper.decryptToString(new byte[]{});
	public static final String KEY_FIVE = CryptoHelper.decryptToString(new byte[]{});
	public static final String KEY_SIX = CryptoHelper.decryptToString(new byte[]{});
	public static final String KEY_SEVEN = CryptoHelper.decryptToString(new byte[]{});
	public static final String KEY_EIGHT =   CryptoHelper.decryptToString(new byte[]{});
    /**
     * The primary, secondary and tertiary constants follow the same pattern as the numbered ones,
     * and callers read them directly as static fields.
     */
    public static final String KEY_PRIMARY = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_SECONDARY = CryptoHelper.decryptToString(new byte[]{});
    public static final String KEY_TERTIARY = CryptoHelper.decryptToString(new byte[]{});
}
