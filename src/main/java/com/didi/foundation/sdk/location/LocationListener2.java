package com.didi.foundation.sdk.location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Receives each location fix of the location service.
 */
public interface LocationListener2 {

    void onLocationChanged(DIDILocation location);
}
