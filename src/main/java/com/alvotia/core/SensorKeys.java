package com.alvotia.core;

public final class SensorKeys {
    public static final String SENSOR_KEY_1 = StringDecoder.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_2 = StringDecoder.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_3 = StringDecoder.decryptToString(new byte[]{});
    public static final String SENSOR_KEY_4 = StringDecoder.decryptToString(new byte[]{});
}
