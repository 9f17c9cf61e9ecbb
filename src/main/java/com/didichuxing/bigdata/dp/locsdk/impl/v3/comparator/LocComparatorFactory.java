package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DLog;

public class LocComparatorFactory {
    public static final int TYPE_DRIVER = 1;
    public static final int TYPE_PSG = 2;
    public static final int TYPE_FLP = 3;
    public static final int TYPE_GPS = 4;

    /**
     * Unknown type codes fall back to a driver comparator, so every call returns a new, non-null
     * instance.
     */
    public static LocComparator createComparator(int type) {
        DLog.d("LocComparatorFactory create comparator: " + type);
        switch (type) {
            case TYPE_DRIVER:
                return new DriverLocComparator();
            case TYPE_PSG:
                return new PsgLocComparator();
            case TYPE_FLP:
                return new FLPOnlyComparator();
            case TYPE_GPS:
                return new GPSOnlyComparator();
        }

        return new DriverLocComparator();
    }

}
