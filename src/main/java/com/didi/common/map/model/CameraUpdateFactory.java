package com.didi.common.map.model;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, Double.NaN, 1);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, Double.NaN, -1);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, double zoom) {
        return new CameraUpdate(target, zoom, 0);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom, 0);
    }
}
