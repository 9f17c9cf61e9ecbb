package com.alvotia.core;

public final class StorageKeys {
	public static final String KEY_ONE = StringDecoder.decryptToString(new byte[]{});
	public static final String KEY_TWO = StringDecoder.decryptToString(new byte[]{});
	public static final String KEY_THREE = StringDecoder.decryptToString(new byte[]{});
	public static final String KEY_FOUR = StringDecoder.decryptToString(new byte[]{});
	public static final String KEY_FIVE = StringDecoder.decryptToString(new byte[]{});
	public static final String KEY_SIX = StringDecoder.decryptToString(new byte[]{});
	public static final String KEY_SEVEN = StringDecoder.decryptToString(new byte[]{});
	public static final String KEY_EIGHT =   StringDecoder.decryptToString(new byte[]{});
}
