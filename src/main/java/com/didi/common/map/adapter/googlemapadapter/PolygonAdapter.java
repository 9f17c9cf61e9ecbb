/*
 * Wraps a Google Maps Polygon behind the Polygon2 interface. Single setters change the live
 * polygon and then copy the value into the held PolygonOptions. setOptions converts a whole
 * PolygonOptions to Google's options class through Converter and copies each converted property
 * onto the polygon. Getters read the polygon and fall back to null, 0 or false once it has been
 * removed.
 */
package com.didi.common.map.adapter.googlemapadapter;

import com.didi.common.map.adapter.googlemapadapter.converter.Converter;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolygonOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.google.android.gms.maps.model.Polygon;

import java.util.List;

import overlay2.OverlayOptions;
import overlay2.Polygon2;

/**
 * PolygonAdapter
 * GoogleMap的Polygon
 */
public class PolygonAdapter implements Polygon2 {
    public Polygon polygon;
    public PolygonOptions options;

    public PolygonAdapter(Polygon polygon, PolygonOptions options) {
        // A null polygon leaves both fields null and also discards the given options, so
        // getOptions returns null from the start.
        if (polygon == null) {
            return;
        }
        this.polygon = polygon;
        this.options = options;
    }

    @Override
    public List<LatLng> getPoints() throws MapNotExistApiException {
        // Returns null rather than an empty list after remove. Otherwise the polygon's current
        // points are converted through Converter.fromGoogleLatLngs.
        List<LatLng> list = null;
        if (this.polygon != null) {
            list = Converter.fromGoogleLatLngs(this.polygon.getPoints());
        }
        return list;
    }

    @Override
    public void setFillColor(int fillColor) throws MapNotExistApiException {
        if (this.polygon != null) {
            this.polygon.setFillColor(fillColor);
            if (this.options != null) {
                this.options.setFillColor(fillColor);
            }
        }
    }

    /**
     * Dragging is not applied to polygons; the call does nothing.
     */
    @Override
    public void setDraggable(boolean draggable) throws MapNotExistApiException {

    }

    @Override
    public int getFillColor() {
        int color = 0;
        if (this.polygon != null) {
            color = this.polygon.getFillColor();
        }
        return color;
    }

    @Override
    public void setOptions(OverlayOptions options) {
        // The update needs a live polygon and a non-null PolygonOptions; anything else leaves the
        // polygon and the stored options untouched.
        if (this.polygon != null && options != null && (options instanceof PolygonOptions)) {
            this.options = (PolygonOptions) options;
            // Converting the whole options object first gives Google-typed values for holes,
            // points, joint type and stroke pattern. Those values are then set one by one on the
            // polygon.
            com.google.android.gms.maps.model.PolygonOptions temp = Converter.toGooglePolygonOptions(this.options);
            this.polygon.setFillColor(temp.getFillColor());
            this.polygon.setClickable(temp.isClickable());
            this.polygon.setHoles(temp.getHoles());
            this.polygon.setGeodesic(temp.isGeodesic());
            this.polygon.setStrokeWidth(temp.getStrokeWidth());
            this.polygon.setStrokeColor(temp.getStrokeColor());
            // The point list is replaced in full by the converted points from the new options.
            this.polygon.setPoints(temp.getPoints());
            this.polygon.setStrokeJointType(temp.getStrokeJointType());
            this.polygon.setStrokePattern(temp.getStrokePattern());
            this.polygon.setVisible(temp.isVisible());
            this.polygon.setZIndex(temp.getZIndex());
        }
    }

    @Override
    public Object getElement() {
        return this.polygon;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        // Returns null once the polygon has been removed.
        return polygon == null ? null : this.polygon.getId();
    }

    @Override
    public OverlayOptions getOptions() {
        return this.options;
    }

    @Override
    public int getStrokeColor() {
        int color = 0;
        if (this.polygon != null) {
            color = this.polygon.getStrokeColor();
        }
        return color;
    }

    @Override
    public int getStrokeWidth() {
        int width = 0;
        if (this.polygon != null) {
            // The float stroke width is truncated, so a width of 2.9 reads back as 2.
            width = (int) this.polygon.getStrokeWidth();
        }
        return width;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        // The float z-index is truncated to an int in the same way.
        return this.polygon == null ? 0 : (int) this.polygon.getZIndex();
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return this.polygon == null ? false : this.polygon.isClickable();
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return this.polygon == null ? false : this.polygon.isVisible();
    }

    @Override
    public void remove() throws MapNotExistApiException {
        // Only the polygon reference is cleared. The options stay held, so getOptions still
        // returns the last settings after removal.
        if (this.polygon != null) {
            this.polygon.remove();
            this.polygon = null;
        }
    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {
        if (this.polygon != null) {
            this.polygon.setStrokeColor(color);
            if (this.options != null) {
                this.options.setStrokeColor(color);
            }
        }
    }

    @Override
    public void setStrokeWidth(int width) throws MapNotExistApiException {
        if (this.polygon != null) {
            // The int width widens to float for the polygon. The options keep the int value.
            this.polygon.setStrokeWidth(width);
            if (this.options != null) {
                this.options.setStrokeWidth(width);
            }
        }
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        if (this.polygon != null) {
            this.polygon.setVisible(visible);
            if (this.options != null) {
                this.options.setVisible(visible);
            }
        }
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        // Skipped entirely after remove, so the options are not updated once the polygon is gone.
        if (this.polygon != null) {
            this.polygon.setZIndex(zIndex);
            if (this.options != null) {
                this.options.setZIndex(zIndex);
            }
        }
    }

    @Override
    public void setClickable(boolean isClickable) {
        if (this.polygon != null) {
            this.polygon.setClickable(isClickable);
            if (this.options != null) {
                this.options.setClickable(isClickable);
            }
        }
    }
}
