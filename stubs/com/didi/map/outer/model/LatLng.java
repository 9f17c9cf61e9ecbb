// Stands in for the map SDK's coordinate (the map SDK is absent): latitude and longitude in degrees.
package com.didi.map.outer.model;

public class LatLng {

    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
