package com.didi.common.map;

import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PickupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a map's camera so that a set of points shows inside the map less a padding on each side
 * (Web Mercator, 256 px tiles).
 */
public final class BestViewer {

    public interface IBestViewListener {
        void onFinished();
    }

    private static final double TILE_SIZE = 256;

    private static int duration;

    private BestViewer() {
    }

    public static void setDuration(int durationMs) {
        duration = durationMs;
    }

    public static int getDuration() {
        return duration;
    }

    /**
     * Centers {@code point} at {@code zoom} inside the padded area.
     */
    public static void bestViewWithZoom(Map map, boolean animate, float zoom, LatLng point, PickupModel padding,
                                        IBestViewListener listener) {
        move(map, animate, CameraUpdateFactory.newLatLngZoom(shift(point, zoom, padding), zoom), listener);
    }

    /**
     * Fits {@code points} plus {@code center} (when given) into the padded area; {@code maxZoom}, when
     * given, caps the zoom. With no point the camera stays and only the listener is called.
     */
    public static void bestView(Map map, boolean animate, LatLng center, List<LatLng> points, PickupModel padding,
                                Double maxZoom, IBestViewListener listener) {
        List<LatLng> all = new ArrayList<>();
        if (points != null) {
            all.addAll(points);
        }
        if (center != null) {
            all.add(center);
        }
        if (all.isEmpty()) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (LatLng p : all) {
            double x = toX(p.longitude);
            double y = toY(p.latitude);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        double zoom = map.getMaxZoomLevel();
        int width = map.getWidth() - (padding != null ? padding.left + padding.right : 0);
        int height = map.getHeight() - (padding != null ? padding.top + padding.bottom : 0);
        if (width > 0 && height > 0) {
            if (maxX > minX) {
                zoom = Math.min(zoom, log2(width / (TILE_SIZE * (maxX - minX))));
            }
            if (maxY > minY) {
                zoom = Math.min(zoom, log2(height / (TILE_SIZE * (maxY - minY))));
            }
        } else if (map.getCameraPosition() != null) {
            zoom = map.getCameraPosition().zoom;
        }
        if (maxZoom != null) {
            zoom = Math.min(zoom, maxZoom);
        }
        LatLng middle = new LatLng(toLat((minY + maxY) / 2), toLng((minX + maxX) / 2));
        move(map, animate, CameraUpdateFactory.newLatLngZoom(shift(middle, zoom, padding), zoom), listener);
    }

    private static void move(Map map, boolean animate, CameraUpdate update, IBestViewListener listener) {
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * The camera target that puts {@code point} at the middle of the padded area rather than the
     * middle of the map.
     */
    private static LatLng shift(LatLng point, double zoom, PickupModel padding) {
        if (padding == null) {
            return point;
        }
        double worldPx = TILE_SIZE * Math.pow(2, zoom);
        double x = toX(point.longitude) - (padding.left - padding.right) / (2 * worldPx);
        double y = toY(point.latitude) - (padding.top - padding.bottom) / (2 * worldPx);
        return new LatLng(toLat(y), toLng(x));
    }

    private static double toX(double lng) {
        return (lng + 180) / 360;
    }

    private static double toY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double toLng(double x) {
        return x * 360 - 180;
    }

    private static double toLat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
