// Stands in for the map engine's overlay view base (the map engine is a host): an overlay of one kind on the context's canvas, with its display id there.
package com.didi.hawaii.mapsdkv2.core;

public abstract class GLOverlayView extends GLView {

    public static class Option {
    }

    protected final GLMapContext mMapContext;

    protected final MapCanvas mMapCanvas;

    protected final CODE_100 mType;

    protected int mDisplayId = -1;

    public GLOverlayView(GLMapContext mapContext, Option option, CODE_100 type, boolean flag) {
        this.mMapContext = mapContext;
        this.mMapCanvas = mapContext.getMapCanvas();
        this.mType = type;
    }

    public abstract void onAdded();

    public abstract void onRemove();

    public abstract void onSetVisible(boolean visible);

    public abstract void onSetAlpha(float alpha);
}
