package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationError;

/**
 * Receives the fixes a comparator lets through, or the error when none came in time.
 */
public interface LocationListener2 {
    void onLocationUpdate(DIDILocation location, long time);

    void onLocationErr(DIDILocationError error, long time);
}
