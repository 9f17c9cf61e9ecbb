package com.didi.common.map.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import overlay2.OverlayOptions;

public class LineOptions extends OverlayOptions {

    public List<LatLng> points = new ArrayList<>();
    public double width;
    public int color;
    public int jointType;
    public int capType;
    public int level;
    public int pattern;
    public int priority;
    public Bitmap icon;
    public Bitmap texture;
    public MultiColorLineInfo[] colorInfos;

    public static class MultiColorLineInfo {
        public int pointIndex;
        public int colorIndex;
    }

    public LineOptions setPoints(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public LineOptions setWidth(double width) {
        this.width = width;
        return this;
    }

    public double getWidth() {
        return width;
    }

    public LineOptions setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public int getJointType() {
        return jointType;
    }

    public LineOptions setCapType(int capType) {
        this.capType = capType;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public LineOptions setPattern(int pattern) {
        this.pattern = pattern;
        return this;
    }

    public LineOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LineOptions setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public Bitmap getTexture() {
        return texture;
    }

    public LineOptions setColorInfos(MultiColorLineInfo[] colorInfos) {
        this.colorInfos = colorInfos;
        return this;
    }

    public MultiColorLineInfo[] getColorInfos() {
        return colorInfos;
    }

    /**
     * The z-index the line was set up with.
     */
    public int getZIndex2() {
        return zIndex;
    }
}
