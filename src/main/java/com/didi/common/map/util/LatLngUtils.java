package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class LatLngUtils {

    private LatLngUtils() {
    }

    /**
     * A coordinate on the globe: latitude within ±90, longitude within ±180.
     */
    public static boolean isValid(LatLng latLng) {
        return latLng != null
                && latLng.latitude >= -90 && latLng.latitude <= 90
                && latLng.longitude >= -180 && latLng.longitude <= 180;
    }
}
