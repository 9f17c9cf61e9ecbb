package com.didi.common.map.model;

public class CameraPosition {

    public final LatLng target;
    public final double zoom;
    public final float tilt;
    public final float rotate;

    public CameraPosition(LatLng target, double zoom, float tilt, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.rotate = rotate;
    }
}
