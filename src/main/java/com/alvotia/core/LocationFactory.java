/*
 * Creates blank Location objects with an empty provider name; the mock variant also flags the
 * location as mock, which needs API 31 (Android S).
 */
package com.alvotia.core;

import android.location.Location;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class LocationFactory {
    public Location createLocation() {
        return new Location("");
    }

    @RequiresApi(Build.VERSION_CODES.S)
    public Location createMockLocation() {
        Location location = createLocation();
        location.setMock(true);
        return location;
    }
}
