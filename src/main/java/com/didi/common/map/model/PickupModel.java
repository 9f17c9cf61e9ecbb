package com.didi.common.map.model;

/**
 * Padding in pixels kept free on each side of the map when the camera fits a set of points.
 */
public class PickupModel {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public PickupModel(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
