package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.LocationManager;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * The newest fix the location manager delivered, and the newest one of them from GPS.
 */
public final class GpsManagerWrapper {

    private static final GpsManagerWrapper INSTANCE = new GpsManagerWrapper();

    private volatile DIDILocation lastLocation;

    private volatile DIDILocation lastGpsLocation;

    private GpsManagerWrapper() {
    }

    public static GpsManagerWrapper getInstance() {
        return INSTANCE;
    }

    public void onLocationChanged(DIDILocation location) {
        if (location == null) {
            return;
        }
        lastLocation = location;
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            lastGpsLocation = location;
        }
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    public DIDILocation getLastGpsLocation() {
        return lastGpsLocation;
    }
}
