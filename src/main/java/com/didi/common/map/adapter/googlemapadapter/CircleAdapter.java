/*
 * Wraps a Google Maps Circle behind the Circle2 overlay interface, converting coordinates both
 * ways through Converter. Each setter first changes the live circle and then copies the value into
 * the held CircleOptions, so getOptions reflects later edits. Getters read the circle itself
 * rather than the options. Once remove has run, both references are null, and every method either
 * does nothing or returns a default: null, 0, false or an empty list.
 */
package com.didi.common.map.adapter.googlemapadapter;

import com.didi.common.map.adapter.googlemapadapter.converter.Converter;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.util.GeoUtil;
import com.google.android.gms.maps.model.Circle;

import java.util.ArrayList;
import java.util.List;

import overlay2.Circle2;
import overlay2.OverlayOptions;

/**
 * CircleAdapter
 * GoogleMap的Circle
 */
public class CircleAdapter implements Circle2 {
    /**
     * The live map object. It becomes null after remove, and every method checks it before
     * touching it.
     */
    public Circle circle;
    /**
     * Record of the settings applied so far. It may be null; setters then still change the circle
     * but record nothing.
     */
    public CircleOptions options;

    public CircleAdapter(Circle circle, CircleOptions options) {
        this.circle = circle;
        this.options = options;
    }

    @Override
    public boolean contains(LatLng latLng) {
        if (this.circle == null) {
            return false;
        }
        // The point's distance to the circle's centre comes from GeoUtil, after the centre is
        // converted back from Google coordinates. The comparison is strict, so with a radius of
        // 100 a point exactly 100 away counts as outside.
        double distance = GeoUtil.distance(latLng, Converter.fromGoogleLatLng(this.circle.getCenter()));
        return distance < this.circle.getRadius();
    }

    @Override
    public void setRadius(double radius) throws MapNotExistApiException {
        if (circle == null) {
            return;
        }

        // The circle is updated before the options, so the options only hold values that reached a
        // live circle.
        this.circle.setRadius(radius);
        if (options != null) {
            this.options.setRadius(radius);
        }
    }

    @Override
    public LatLng getCenter() {
        LatLng latLng = null;
        if (this.circle != null) {
            latLng = Converter.fromGoogleLatLng(this.circle.getCenter());
        }
        return latLng;
    }

    @Override
    public void setCenter(LatLng latLng) throws MapNotExistApiException {
        if (circle == null) {
            return;
        }

        this.circle.setCenter(Converter.toGoogleLatLng(latLng));
        if(options != null){
            this.options.setCenter(latLng);
        }
    }

    @Override
    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        // A missing centre or a radius of 0 or less yields an empty list rather than four copies
        // of the centre.
        if (this.circle != null && circle.getCenter() != null && this.circle.getRadius() > 0) {
            // GeoUtil.computeOffset is called with headings 0, 90, 180 and 270 and the circle's
            // radius as the distance. The four results are added in that order.
            LatLng point0 = GeoUtil.computeOffset(Converter.fromGoogleLatLng(circle.getCenter()), this.circle.getRadius(), 0);
            LatLng point1 = GeoUtil.computeOffset(Converter.fromGoogleLatLng(circle.getCenter()), this.circle.getRadius(), 90);
            LatLng point2 = GeoUtil.computeOffset(Converter.fromGoogleLatLng(circle.getCenter()), this.circle.getRadius(), 180);
            LatLng point3 = GeoUtil.computeOffset(Converter.fromGoogleLatLng(circle.getCenter()), this.circle.getRadius(), 270);
            points.add(point0);
            points.add(point1);
            points.add(point2);
            points.add(point3);
        }

        return points;
    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {
        if (circle == null) {
            return;
        }

        this.circle.setFillColor(color);
        if(this.options != null){
            this.options.setFillColor(color);
        }
    }

    @Override
    public LatLng getPosition() throws MapNotExistApiException {
        // Gives the same result as getCenter: the circle's centre, converted on each call, or null
        // after remove.
        LatLng latLng = null;
        if (this.circle != null) {
            latLng = Converter.fromGoogleLatLng(this.circle.getCenter());
        }
        return latLng;
    }

    /**
     * Dragging is not applied to circles. The call does nothing and leaves the options unchanged.
     */
    @Override
    public void setDraggable(boolean draggable) throws MapNotExistApiException {

    }

    @Override
    public int getFillColor() throws MapNotExistApiException {
        // Returns 0 once the circle has been removed.
        int color = 0;
        if (this.circle != null) {
            color = this.circle.getFillColor();
        }
        return color;
    }

    @Override
    public void setStrokeWidth(float width) throws MapNotExistApiException {
        if (circle == null) {
            return;
        }

        this.circle.setStrokeWidth(width);
        if(this.options != null){
            this.options.setStrokeWidth(width);
        }
    }

    @Override
    public void setOptions(OverlayOptions options) {
        if (circle == null) {
            return;
        }

        // Only a CircleOptions is accepted; null or any other OverlayOptions type leaves the
        // circle and the stored options unchanged. The field now refers to the caller's object, so
        // later setters write into it.
        if (options != null && (options instanceof CircleOptions)) {
            this.options = (CircleOptions) options;
            // Every listed property is pushed from the new options, so values set earlier through
            // single setters are overwritten by whatever these options hold.
            this.circle.setClickable(this.options.isClickable());
            this.circle.setCenter(Converter.toGoogleLatLng(this.options.getCenter()));
            this.circle.setFillColor(this.options.getFillColor());
            this.circle.setStrokeColor(this.options.getStrokeColor());
            this.circle.setRadius(this.options.getRadius());
            this.circle.setStrokeWidth(this.options.getStrokeWidth());
            this.circle.setVisible(this.options.isVisible());
            this.circle.setZIndex(this.options.getZIndex());
        }
    }


    @Override
    public Object getElement() {
        return this.circle;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return circle == null ? null : this.circle.getId();
    }

    @Override
    public OverlayOptions getOptions() {
        return this.options;
    }

    @Override
    public double getRadius() throws MapNotExistApiException {
        double radius = 0;
        if (this.circle != null) {
            radius = this.circle.getRadius();
        }
        return radius;
    }

    @Override
    public int getStrokeColor() throws MapNotExistApiException {
        int color = 0;
        if (this.circle != null) {
            color = this.circle.getStrokeColor();
        }
        return color;
    }

    @Override
    public float getStrokeWidth() throws MapNotExistApiException {
        float width = 0;
        if (this.circle != null) {
            width = this.circle.getStrokeWidth();
        }
        return width;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        // The Google z-index is a float, and the cast truncates it, so 2.7 reads back as 2.
        return this.circle == null ? 0 : (int) this.circle.getZIndex();
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return this.circle == null ? false : this.circle.isClickable();
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return this.circle == null ? false : this.circle.isVisible();
    }

    @Override
    public void remove() throws MapNotExistApiException {
        // Clearing the reference turns later calls into no-ops. The options are dropped even when
        // the circle was already gone, so getOptions returns null from then on.
        if (this.circle != null) {
            this.circle.remove();
            this.circle = null;
        }
        this.options = null;
    }

    @Override
    public void setStrokeColor(int color) throws MapNotExistApiException {
        if (circle == null) {
            return;
        }

        this.circle.setStrokeColor(color);
        if(this.options != null){
            this.options.setStrokeColor(color);
        }
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        if (circle == null) {
            return;
        }

        this.circle.setVisible(visible);
        if(this.options != null){
            this.options.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        if (circle == null) {
            return;
        }

        this.circle.setZIndex(zIndex);
        if(this.options != null){
            this.options.setZIndex(zIndex);
        }
    }

    @Override
    public void setClickable(boolean isClickable) {
        // Same order as the other setters: the circle first, then the options if present.
        if (circle != null) {
            this.circle.setClickable(isClickable);
            if(this.options != null){
                this.options.setClickable(isClickable);
            }
        }
    }
}
