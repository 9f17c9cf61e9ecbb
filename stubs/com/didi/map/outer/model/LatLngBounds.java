// Stands in for the map SDK's coordinate bounds (the map SDK is absent): its south-west and north-east corners.
package com.didi.map.outer.model;

public class LatLngBounds {

    public final LatLng southwest;

    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
