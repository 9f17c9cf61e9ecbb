/*
 * Builds an android.location.Location from location info nested inside a DeviceRecord2. It walks
 * from record to context to session signals to location info and returns null at the first missing
 * link.
 */
package com.alvotia.core;

import android.location.Location;

public class LocationMapper {

    public static Location toLocation(DeviceRecord2 record) {
        if (record == null) return null;

        ContextData context = record.getContext();
        if (context == null) return null;

        SessionSignals signals = context.getSessionSignals();
        if (signals == null) return null;

        LocationInfo sdkInfo = signals.getTimer();
        if (sdkInfo == null) return null;

        Location location = new Location(sdkInfo.getProvider());
        location.setLatitude(sdkInfo.getLatitude());
        location.setLongitude(sdkInfo.getLongitude());
        location.setAccuracy(sdkInfo.getAccuracy());
        location.setTime(sdkInfo.getTime());

        // Location.setMock exists only from API 31, so on earlier versions the mock flag stays at
        // its default.
        if (FeatureFlags.isApi31OrAbove()) {
            boolean isMock = signals.isEnabled();
            location.setMock(isMock);
        }

        return location;
    }
}
