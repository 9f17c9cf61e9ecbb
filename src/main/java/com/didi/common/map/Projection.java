package com.didi.common.map;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

/**
 * Turns coordinates into screen points of the map's view and back for its camera (Web Mercator, 256 px
 * tiles, no tilt or rotation).
 */
public class Projection {

    private static final double TILE_SIZE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /**
     * Null while the map has no camera position yet.
     */
    @Nullable
    public PointF toScreenLocation(LatLng latLng) {
        if (camera == null || camera.target == null || latLng == null) {
            return null;
        }
        double worldSize = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = worldX(latLng, worldSize) - worldX(camera.target, worldSize) + width / 2.0;
        double y = worldY(latLng, worldSize) - worldY(camera.target, worldSize) + height / 2.0;
        return new PointF((float) x, (float) y);
    }

    /**
     * The coordinate at a screen point; null while the map has no camera position yet.
     */
    @Nullable
    public LatLng fromScreenLocation(PointF point) {
        if (camera == null || camera.target == null || point == null) {
            return null;
        }
        double worldSize = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = point.x - width / 2.0 + worldX(camera.target, worldSize);
        double y = point.y - height / 2.0 + worldY(camera.target, worldSize);
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private static double worldX(LatLng latLng, double worldSize) {
        return (latLng.longitude + 180) / 360 * worldSize;
    }

    private static double worldY(LatLng latLng, double worldSize) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
