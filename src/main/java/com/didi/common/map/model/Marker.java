package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.common.map.Map;

public class Marker {

    private LatLng position;
    private Map map;
    private MarkerOptions options;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private Float infoWindowOffset;

    public static class MarkerSize {
        public final int width;
        public final int height;

        public MarkerSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public Marker() {
    }

    public Marker(Map map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setIcon(Context context, BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getZIndex() {
        return options == null ? 0 : options.getZIndex();
    }

    public float getAlpha() {
        return options == null ? 1f : options.getAlpha();
    }

    /**
     * Whether an info window offset was set for this marker; else the window sits on its icon.
     */
    public boolean hasInfoWindowOffset() {
        return infoWindowOffset != null;
    }

    public float getInfoWindowOffset() {
        return infoWindowOffset == null ? 0f : infoWindowOffset;
    }

    /**
     * The size of the icon's bitmap; 0x0 without an icon.
     */
    public MarkerSize getIconSize() {
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        return bitmap == null ? new MarkerSize(0, 0) : new MarkerSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        if (map != null) {
            map.removeMarker(this);
        }
    }
}
