package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import location.intercept.LocationInterceptor;

/**
 * Delivers only GPS fixes, immediately. Other sources are dropped without any fallback, so gaps
 * surface only through the timeout.
 */
public class GPSOnlyComparator  extends BaseLocComparator implements LocComparator {
    @Override
    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onLocation(DIDILocation loc) {
        // Requires a non-null fix, because getSource is called on it directly.
        if (ETraceSource.gps.toString().equals(loc.getSource())) {
            // 立即做GPS定位结果
            handleLocation(loc);
        }
    }

    @Override
    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    @Override
    public void setFilter(LocationInterceptor filter) {
        this.filter = filter;
    }

    @Override
    public String getTag() {
        return "GPSOnlyComparator";
    }
}
