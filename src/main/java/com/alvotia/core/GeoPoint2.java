package com.alvotia.core;

/**
 * A point given by latitude and longitude.
 */
public class GeoPoint2 {
    public float latitude;
    public float longitude;
}
