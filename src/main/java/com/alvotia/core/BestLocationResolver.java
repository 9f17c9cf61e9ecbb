/*
 * Picks the more recent of the GPS and network last-known fixes from the location manager wrapper
 * and hands it to the time source, which turns it into a timed key. With neither fix present, the
 * time source's fallback result is returned instead. getLastTimestamp reuses the same choice
 * without timezone data.
 */
package com.alvotia.core;

import android.location.Location;
import android.location.LocationManager;

public class BestLocationResolver implements ReadingProvider {
    private final LocationManagerWrapper locationManager;
    private final TimeSource locationInfoFactory;

    public BestLocationResolver(final LocationManagerWrapper locationManager, final TimeSource timestampResolver) {
        this.locationManager = locationManager;
        this.locationInfoFactory = timestampResolver;
    }

    @Override
    public Long getLastTimestamp() {
        return getReading(false).getTimestamp();
    }

    @Override
    public TimedKey getReading(boolean includeTimezone) {
        final Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        final Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (gpsLocation != null && networkLocation != null) {
            // Ties go to the network fix, because only a strictly newer GPS time wins; for
            // example, equal times of 1000 resolve the network location.
            return gpsLocation.getTime() > networkLocation.getTime() ? locationInfoFactory.resolve(gpsLocation, includeTimezone) : locationInfoFactory.resolve(networkLocation, includeTimezone);
        } else if (gpsLocation != null) {
            return locationInfoFactory.resolve(gpsLocation, includeTimezone);
        } else {
            return networkLocation != null ? locationInfoFactory.resolve(networkLocation, includeTimezone) : locationInfoFactory.resolveFallback(includeTimezone);
        }
    }
}
