package com.didichuxing.bigdata.dp.locsdk;

/**
 * Settings of the location manager.
 */
public class Config {

    public enum LocateMode {
        SAVE_GPS_POWER,
        HIGH_ACCURATE
    }
}
