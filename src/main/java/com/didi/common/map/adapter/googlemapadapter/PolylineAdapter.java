/*
 * Wraps a Google Maps Polyline behind the Polyline2 interface. Some calls change the line directly
 * and copy the value into the held LineOptions. Many others pass this adapter to LineHelper and
 * return its result. Colour infos, icon and pattern are written into the options and then rejected
 * with MapNotExistApiException. Getters for joint type, level, colour infos, texture and the
 * second z-index read the options rather than the line, so they depend on the options being kept
 * current.
 */
package com.didi.common.map.adapter.googlemapadapter;

import android.graphics.Bitmap;

import com.didi.common.map.adapter.googlemapadapter.converter.Converter;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.google.android.gms.maps.model.ButtCap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.gms.maps.model.SquareCap;

import java.util.List;

import overlay2.LineHelper;
import overlay2.OverlayOptions;
import overlay2.Polyline2;

/**
 * PolylineAdapter
 * GoogleMap的Polyline
 */
public class PolylineAdapter implements Polyline2 {
    /**
     * The live map object. It becomes null after remove; the methods that change it check it
     * first.
     */
    public Polyline line;
    /**
     * Also read by several getters, so a null here makes those getters return 0 or null even while
     * the line exists.
     */
    public LineOptions options;

    public PolylineAdapter(Polyline line, LineOptions options) {
        this.line = line;
        this.options = options;
    }

    @Override
    public void setColorInfos(LineOptions.MultiColorLineInfo[] infos) throws MapNotExistApiException {
        // The infos are recorded in the options before the exception is thrown, so getColorInfos
        // returns them afterwards. Callers must expect the exception on every call, whether or not
        // options exist.
        if (options != null) {
            this.options.setColorInfos(infos);
        }
        throw new MapNotExistApiException("Not Support");
    }

    @Override
    public int getColor() throws MapNotExistApiException {
        return this.line == null ? 0 : this.line.getColor();
    }

    @Override
    public int getZIndex2() throws MapNotExistApiException {
        return this.options == null ? 0 : this.options.getZIndex2();
    }

    @Override
    public LineOptions.MultiColorLineInfo[] getColorInfos() throws MapNotExistApiException {
        return this.options == null ? null : this.options.getColorInfos();
    }

    @Override
    public int getJointType() throws MapNotExistApiException {
        return this.options == null ? 0 : this.options.getJointType();
    }

    /**
     * Delegated to LineHelper with this adapter as the argument; the result comes entirely from
     * LineHelper.
     */
    @Override
    public List getSegments() {
        return LineHelper.getLinePoints(this);
    }

    @Override
    public int getLevel() throws MapNotExistApiException {
        return this.options == null ? 0 : this.options.getLevel();
    }

    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {
        if (line == null) {
            return;
        }

        // A null or empty list is ignored and the line keeps its previous points, so this method
        // cannot clear a line.
        if (points != null && !points.isEmpty()) {
            List<com.google.android.gms.maps.model.LatLng> latLngs = Converter.toGoogleLatLngs(points);
            line.setPoints(latLngs);
            if (options != null) {
                options.setPoints(points);
            }
        }
    }

    @Override
    public void setTexture(Bitmap bitmap) {
        LineHelper.setLineTexture(this, bitmap);
    }

    @Override
    public void setWidth(double width) throws MapNotExistApiException {
        if (line == null) {
            return;
        }

        // The width is narrowed to float for the line but kept as a double in the options.
        line.setWidth((float) width);
        if (options != null) {
            options.setWidth(width);
        }
    }

    @Override
    public GeoPoint getAnchor() {
        return LineHelper.getLineCenter(this);
    }

    @Override
    public void setIcon(Bitmap bitmap) throws MapNotExistApiException {
        // As with setColorInfos, the bitmap is stored in the options and then the call always
        // throws.
        if (options != null) {
            this.options.setIcon(bitmap);
        }
        throw new MapNotExistApiException("Not Support");
    }

    @Override
    public void setColor(int color) {
        LineHelper.setLineColor(this, color);
    }

    @Override
    public void setDraggable(boolean draggable) throws MapNotExistApiException {

    }

    @Override
    public int getCapType() {
        return LineHelper.getLineMode(this);
    }

    @Override
    public void setOptions(OverlayOptions options) {
        if (line == null) {
            return;
        }
        // Only a LineOptions is accepted; null or another type changes nothing. Cap type, colour
        // infos and texture in the new options are not pushed onto the line here.
        if (options != null && (options instanceof LineOptions)) {
            this.options = (LineOptions) options;
            this.line.setClickable(this.options.isClickable());
            this.line.setColor(this.options.getColor());
            this.line.setJointType(this.options.getJointType());
            // The whole point list is replaced by the converted points from the new options.
            this.line.setPoints(Converter.toGoogleLatLngs(this.options.getPoints()));
            this.line.setVisible(this.options.isVisible());
            this.line.setWidth((float) this.options.getWidth());
            this.line.setZIndex(this.options.getZIndex());
        }
    }

    @Override
    public void setCapType(int capType) throws MapNotExistApiException {
        if (line == null) {
            return;
        }

        // Values outside 0 to 2 fall back to 0. For example, 5 becomes 0, while 2 stays 2. The
        // clamped value goes to the options' cap type and to the line's joint type.
        int type = 0;
        if (capType >= 0 && capType <= 2) {
            type = capType;
        }

        if (options != null) {
            options.setCapType(type);
        }

        line.setJointType(type);
    }

    @Override
    public Object getElement() {
        return this.line;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return line == null ? null : this.line.getId();
    }

    @Override
    public OverlayOptions getOptions() {
        return this.options;
    }

    @Override
    public double getWidth() throws MapNotExistApiException {
        // The float width widens to double, and 0 is returned after remove.
        return this.line == null ? 0 : this.line.getWidth();
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return this.line == null ? 0 : (int) this.line.getZIndex();
    }


    @Override
    public void setPointsWithColors(List points, LineOptions.MultiColorLineInfo[] infos) {
        LineHelper.setLineColorInfos(this, points, infos);
    }

    @Override
    public void setDashed(boolean dashed) {
        LineHelper.setLineDashed(this, dashed);
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return this.line == null ? false : this.line.isClickable();
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return this.line == null ? false : this.line.isVisible();
    }

    @Override
    public List<LatLng> getPoints() throws MapNotExistApiException {
        List<LatLng> latLngs = null;
        if (this.line != null) {
            latLngs = Converter.fromGoogleLatLngs(this.line.getPoints());
        }
        return latLngs;
    }

    @Override
    public void setAlpha(float alpha) {
        LineHelper.setLineAlpha(this, alpha);
    }

    @Override
    public void setJointType(int jointType) throws MapNotExistApiException {
        if (line == null) {
            return;
        }

        line.setJointType(jointType);
        if (options != null) {
            // The joint type is written straight to the options' field rather than through a
            // setter.
            this.options.jointType = jointType;
        }
    }

    @Override
    public void setEndCap(int index) {
        LineHelper.setLineZIndex(this, index);
    }

    @Override
    public Bitmap getTexture() throws MapNotExistApiException {
        return options == null ? null : this.options.getTexture();
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if (line == null) {
            return;
        }
        // Only the line reference is cleared. The options stay held, so options-backed getters
        // keep returning their last values.
        this.line.remove();
        this.line = null;
    }

    @Override
    public void setSegments(List index) {
        LineHelper.setLineMode(this, index);
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        if (line == null) {
            return;
        }
        // Unlike the other direct setters, visibility, z-index and clickability here change only
        // the line and leave the options as they were.
        this.line.setVisible(visible);
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        if (line == null) {
            return;
        }
        this.line.setZIndex(zIndex);
    }

    @Override
    public int getStyle() {
        return LineHelper.getLineIndex(this);
    }

    @Override
    public void setClickable(boolean isClickable) {
        if (line != null) {
            this.line.setClickable(isClickable);
        }
    }

    @Override
    public void setPattern(int pattern) throws MapNotExistApiException {
        if (options != null) {
            options.setPattern(pattern);
        }
        // The pattern is stored in the options, and then the call always throws.
        throw new MapNotExistApiException("Not Support");
    }

    @Override
    public void insertPoint(int index, LatLng point, int height, int width) {
        LineHelper.setLinePointRange(this, index, point, height, width);
    }

    @Override
    public void setPriority(int priority) throws MapNotExistApiException {
        if (line == null) {
            return;
        }

        // An out-of-range priority becomes 0. The mapping is 0 to a RoundCap end cap, 1 to ButtCap
        // and 2 to SquareCap, so 7 ends up as RoundCap.
        if (priority < 0 || priority > 2) {
            priority = 0;
        }

        switch (priority) {
            case 0: {
                line.setEndCap(new RoundCap());
                break;
            }
            case 1: {
                line.setEndCap(new ButtCap());
                break;
            }
            case 2: {
                line.setEndCap(new SquareCap());
                break;
            }
            default:
        }
        // The clamped priority is stored, not the value passed in.
        if (options != null) {
            options.setPriority(priority);
        }
    }

    @Override
    public void setLevel(int level) {
        LineHelper.setLineJointType(this, level);
    }

    @Override
    public void setPoint(int index, LatLng point) {
        LineHelper.setLinePoint(this, index, point);
    }
}
