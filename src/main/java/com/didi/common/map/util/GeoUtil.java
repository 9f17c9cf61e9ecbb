package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

/**
 * Spherical geometry on the earth's mean radius.
 */
public final class GeoUtil {

    private static final double EARTH_RADIUS = 6371009;

    private GeoUtil() {
    }

    /**
     * Great-circle distance in meters.
     */
    public static double distance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The angle in radians between two points, seen from the earth's centre; coordinates in degrees.
     */
    public static double centralAngle(double lat1, double lng1, double lat2, double lng2) {
        return distance(new LatLng(lat1, lng1), new LatLng(lat2, lng2)) / EARTH_RADIUS;
    }

    /**
     * The point reached by moving distance meters from the given point along heading degrees
     * clockwise from north.
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double d = distance / EARTH_RADIUS;
        double h = Math.toRadians(heading);
        double lat = Math.toRadians(from.latitude);
        double lng = Math.toRadians(from.longitude);
        double lat2 = Math.asin(Math.sin(lat) * Math.cos(d) + Math.cos(lat) * Math.sin(d) * Math.cos(h));
        double lng2 = lng + Math.atan2(Math.sin(h) * Math.sin(d) * Math.cos(lat),
                Math.cos(d) - Math.sin(lat) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
