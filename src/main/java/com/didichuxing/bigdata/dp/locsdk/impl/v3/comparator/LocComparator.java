package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import location.intercept.LocationInterceptor;

/**
 * Decides which incoming fixes reach the listener. getLastLocation returns the last fix that
 * passed the interceptor.
 */
public interface LocComparator {
    void setListener(LocationListener2 listener);
    void onLocation(DIDILocation loc);
    DIDILocation getLastLocation();
    void setFilter(LocationInterceptor filter);
    String getTag();
}
