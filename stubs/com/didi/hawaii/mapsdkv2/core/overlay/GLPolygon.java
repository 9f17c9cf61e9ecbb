// Stands in for the map engine's filled polygon overlay (the map engine is a host): its points, color, z-index and render order.
package com.didi.hawaii.mapsdkv2.core.overlay;

import com.didi.hawaii.mapsdkv2.core.CODE_100;
import com.didi.hawaii.mapsdkv2.core.GLMapContext;
import com.didi.hawaii.mapsdkv2.core.GLOverlayView;
import com.didi.hawaii.mapsdkv2.jni.DMarkerRenderOrder;
import com.didi.map.outer.model.LatLng;

public class GLPolygon extends GLOverlayView {

    public static class Option extends GLOverlayView.Option {
        private int color;
        private boolean forceLoad;
        private LatLng[] pts = new LatLng[0];
        private boolean bellowRoute;
        private DMarkerRenderOrder renderOrder;
        private boolean clickable;

        public void setColor(int color) {
            this.color = color;
        }

        public void setForceLoad(boolean forceLoad) {
            this.forceLoad = forceLoad;
        }

        public void setPts(LatLng[] pts) {
            this.pts = pts;
        }

        public void setBellowRoute(boolean bellowRoute) {
            this.bellowRoute = bellowRoute;
        }

        public void setRenderOrder(DMarkerRenderOrder renderOrder) {
            this.renderOrder = renderOrder;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
    }

    protected LatLng[] mPoints;
    protected int mColor;
    protected boolean mBellowRoute;
    protected DMarkerRenderOrder mRenderOrder;
    protected int mZIndex;

    public GLPolygon(GLMapContext mapContext, Option option) {
        super(mapContext, option, CODE_100.POLYGON, option.forceLoad);
        this.mPoints = option.pts;
        this.mColor = option.color;
        this.mBellowRoute = option.bellowRoute;
        this.mRenderOrder = option.renderOrder;
        this.mClickable = option.clickable;
    }

    public void setPoints(LatLng[] points) {
        this.mPoints = points;
    }

    public void setBellowRoute(boolean bellowRoute) {
        this.mBellowRoute = bellowRoute;
    }

    public void setRenderOrder(DMarkerRenderOrder renderOrder) {
        this.mRenderOrder = renderOrder;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(int zIndex) {
        this.mZIndex = zIndex;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onSetVisible(boolean visible) {
    }

    @Override
    public void onSetAlpha(float alpha) {
    }
}
