// Stands in for the map engine's polyline overlay (the map engine is a host): its points, color, width and render order.
package com.didi.hawaii.mapsdkv2.core.overlay;

import com.didi.hawaii.mapsdkv2.core.CODE_100;
import com.didi.hawaii.mapsdkv2.core.GLMapContext;
import com.didi.hawaii.mapsdkv2.core.GLOverlayGroup;
import com.didi.hawaii.mapsdkv2.jni.DMarkerRenderOrder;
import com.didi.map.outer.model.LatLng;

public class GLPolyline extends GLOverlayGroup {

    protected LatLng[] mPoints;
    protected int mColor;
    protected float mWidth;
    protected boolean mBellowRoute;
    protected boolean mForceLoad;
    protected DMarkerRenderOrder mRenderOrder;

    public GLPolyline(GLMapContext mapContext, GLOverlayGroup.Option option, LatLng[] points, int color, float width,
            boolean bellowRoute, boolean forceLoad, DMarkerRenderOrder renderOrder) {
        super(mapContext, option, CODE_100.POLYLINE);
        this.mPoints = points;
        this.mColor = color;
        this.mWidth = width;
        this.mBellowRoute = bellowRoute;
        this.mForceLoad = forceLoad;
        this.mRenderOrder = renderOrder;
    }

    public void setPoints(LatLng[] points) {
        this.mPoints = points;
    }

    public void setBellowRoute(boolean bellowRoute) {
        setPolylineBellowRoute(bellowRoute);
    }

    public void setPolylineBellowRoute(boolean bellowRoute) {
        this.mBellowRoute = bellowRoute;
    }

    public void setPolylineRenderOrder(DMarkerRenderOrder renderOrder) {
        this.mRenderOrder = renderOrder;
    }
}
