// Stands in for the map SDK's camera position (the map SDK is absent): target, zoom, tilt and bearing.
package com.didi.map.outer.model;

public class CameraPosition {

    public final LatLng target;

    public final double zoom;

    public final float tilt;

    public final float bearing;

    public CameraPosition(LatLng target, double zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
