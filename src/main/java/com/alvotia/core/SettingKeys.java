package com.alvotia.core;

final public class SettingKeys {
    public static final String primaryKey = StringDecoder.decryptToString(new byte[]{});
    public static final String secondaryKey = StringDecoder.decryptToString(new byte[]{});
}
