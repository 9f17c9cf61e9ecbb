package com.didichuxing.bigdata.dp.locsdk.utils;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public class Utils {

    private static volatile int coordinateType = DIDILocationManager.COORDINATE_TYPE_WGS84;

    /**
     * The wall clock time in milliseconds that new location records are stamped with.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The coordinate type the location manager was last set to hand out.
     */
    public static int getCoordinateType() {
        return coordinateType;
    }

    public static void setCoordinateType(int type) {
        coordinateType = type;
    }
}
