package com.alvotia.core;

import android.location.Location;

public interface LocationChecks {
    boolean isLocationEnabled();

    boolean isPermissionGranted();

    boolean isGranted();

    boolean isAllowed();

    boolean isActive();

    boolean isReady();

    boolean isTestMode();

    boolean isDebugLocation(Location location);

    boolean isUsable(Location location);

    boolean isGpsEnabled();

    boolean isNetworkEnabled();
}
