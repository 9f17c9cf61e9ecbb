package com.didi.common.map.model;

/**
 * A camera change: either an absolute target and zoom, or a zoom step applied to the current
 * camera. A null target keeps the current one.
 */
public class CameraUpdate {

    final LatLng target;
    final double zoom;
    final double zoomBy;

    CameraUpdate(LatLng target, double zoom, double zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    public CameraPosition apply(CameraPosition current) {
        LatLng newTarget = target != null ? target : (current != null ? current.target : null);
        double base = current != null ? current.zoom : 0;
        double newZoom = Double.isNaN(zoom) ? base + zoomBy : zoom;
        float tilt = current != null ? current.tilt : 0f;
        float rotate = current != null ? current.rotate : 0f;
        return new CameraPosition(newTarget, newZoom, tilt, rotate);
    }
}
