package com.alvotia.core;

final public class SettingKeys {
    public static final String primaryKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secondaryKey = CryptoHelper.decryptToString(new byte[]{});
}
