package com.alvotia.core;

public final class DeviceInfoKeys {
    public static final String DEVICE_KEY_1 = StringDecoder.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_2 = StringDecoder.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_3 = StringDecoder.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_4 = StringDecoder.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_5 = StringDecoder.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_6 = StringDecoder.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_7 = StringDecoder.decryptToString(new byte[]{});
    public static final String DEVICE_KEY_8 = StringDecoder.decryptToString(new byte[]{});
}
