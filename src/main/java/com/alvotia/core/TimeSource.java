/*
 * Gives elapsed time, a Location's time, and TimedKey values resolved with or without a Location.
 */
package com.alvotia.core;

import android.location.Location;

public interface TimeSource {
    Long getElapsedTime();

    Long getLocationTime(Location location);

    TimedKey resolve(Location location, boolean flag);

    TimedKey resolveFallback(boolean flag);
}
