/*
 * Provides two static coordinate helpers. distanceMeters has Location.distanceBetween fill a
 * one-element array with the distance in meters, and isValidCoordinate uses inclusive bounds, so
 * 90 and -180 count as valid.
 */
package com.alvotia.core;

import android.location.Location;

public class GeoMath {
    public static float distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        float[] out = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, out);
        return out[0];
    }

    public static boolean isValidCoordinate(double lat, double lng) {
        boolean latExceeded = lat < -90.0 || lat > 90;
        boolean lngExceeded = lng < -180.0 || lng > 180.0;
        return !(latExceeded || lngExceeded);
    }
}
