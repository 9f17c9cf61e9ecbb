/*
 * Draws a polygon as two linked overlays: this object is the polyline outline, and it owns a
 * filled GLPolygon child built from the same points. The constructor sends the border color and
 * width to the polyline superclass and the fill color to the child. Clickability, the click
 * listener and the z-index go only to the child polygon. Bellow-route, render order and point
 * changes are applied to both the outline and the fill.
 */
package com.didi.hawaii.mapsdkv2.core.overlay;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.core.GLMapContext;
import com.didi.hawaii.mapsdkv2.core.GLOverlayGroup;
import com.didi.hawaii.mapsdkv2.core.GLView;
import com.didi.hawaii.mapsdkv2.core.GLViewDebug;
import com.didi.hawaii.mapsdkv2.jni.DMarkerRenderOrder;
import com.didi.map.outer.model.LatLng;
import com.didi.util.RenderOrder;
import util.LatLngUtils;

import java.util.List;

@GLViewDebug.ExportClass(name = "Polygon&Border")
public class GLBorderPolygon extends GLPolyline {

    /**
     * Filled child overlay; it alone receives clicks, the listener and the z-index.
     */
    public final GLPolygon polygon;
    /**
     * Latest point array; setPoints hands this same reference to both the polygon and the outline.
     */
    @NonNull public LatLng[] points;

    /**
     * The superclass draws the outline from borderColor and borderWidth, while the child gets the
     * fill color from option.color.
     */
    public GLBorderPolygon(@NonNull GLMapContext glMapContext, @NonNull GLBorderPolygon.Option option) {
        super(glMapContext, option, option.pts,option.borderColor, option.borderWidth, option.bellowRoute,
                option.isForceLoad, option.renderOrders);
        this.points = option.pts;
        GLPolygon.Option polygonOption = new GLPolygon.Option();
        polygonOption.setColor(option.color);
        polygonOption.setForceLoad(option.isForceLoad);
        polygonOption.setPts(option.pts);
        polygonOption.setBellowRoute(option.bellowRoute);
        polygonOption.setRenderOrder(option.renderOrders);
        polygonOption.setClickable(option.clickable);
        // copyTo runs after the explicit setters, so any field it writes takes the group option's
        // value.
        option.copyTo(polygonOption);//初始化Polygon
        polygon = new GLPolygon(glMapContext, polygonOption);
        polygon.setClickable(option.clickable);
        // Registers the fill as a child, so it is managed together with this outline.
        addChild(polygon);
    }

    @Override
    public void setBellowRoute(boolean bellowRoute) {
        setPolylineBellowRoute(bellowRoute);
        polygon.setBellowRoute(bellowRoute);
    }

    /**
     * The outline itself is never made clickable, so clicks are detected only on the filled area.
     */
    @Override
    public void setClickable(boolean clickable) {
        polygon.setClickable(clickable);
    }

    @Override
    public void setOnClickListener(final GLView.OnClickListener onClickListener) {
        polygon.setOnClickListener(onClickListener);
    }

    public int getZIndex() {
        return polygon.getZIndex();
    }

    public @NonNull LatLng[] getPoints() {
        return this.points;
    }
    public void setZIndex(int zIndex) {
        polygon.setZIndex(zIndex);
    }


    /**
     * Maps the public enum to the native enum and applies it to both overlays; any other value,
     * such as null, leaves both unchanged, unlike Option.setRenderOrder, which falls back to
     * Default.
     */
    public void applyRenderOrder(RenderOrder renderOrder) {
        if (renderOrder == RenderOrder.Default) {
            DMarkerRenderOrder renderOrderType = DMarkerRenderOrder.DMarkerRenderOrder_Default;
            setPolylineRenderOrder(renderOrderType);
            polygon.setRenderOrder(renderOrderType);
        } else if (renderOrder == RenderOrder.BelowRoute) {
            DMarkerRenderOrder renderOrderType = DMarkerRenderOrder.DMarkerRenderOrder_BelowRoute;
            setPolylineRenderOrder(renderOrderType);
            polygon.setRenderOrder(renderOrderType);
        } else if (renderOrder == RenderOrder.BelowTileLine) {
            DMarkerRenderOrder renderOrderType = DMarkerRenderOrder.DMarkerRenderOrder_BelowTileLine;
            setPolylineRenderOrder(renderOrderType);
            polygon.setRenderOrder(renderOrderType);
        }
    }

    /**
     * Both point updates run inside one set transaction so the fill and outline change together;
     * the fill is updated before the outline.
     */
    public void setPoints(List<LatLng> points) {
        LatLng[] pts = LatLngUtils.toArray(points);
        this.points = pts;
        beginSetTransaction();
        polygon.setPoints(pts);
        super.setPoints(pts);
        commitSetTransaction();
    }

    /**
     * Settings for both overlays; until set, colors and width are 0, pts is an empty array and
     * renderOrders is null.
     */
    public static class Option extends GLOverlayGroup.Option {

        private int borderColor;
        private float borderWidth;
        private int color;
        private boolean isForceLoad;
        @NonNull private LatLng[] pts = new LatLng[0];
        private DMarkerRenderOrder renderOrders;
        private boolean bellowRoute;
        private boolean clickable;

        public void setBellowRoute(boolean bellowRoute) {
            this.bellowRoute = bellowRoute;
        }

        public void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
        }

        public void setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
        public void setColor(int color) {
            this.color = color;
        }

        public void setForceLoad(boolean forceLoad) {
            isForceLoad = forceLoad;
        }

        public void setPts(@NonNull LatLng[] pts) {
            this.pts = pts;
        }

        /**
         * Resets to Default first, so null or any unmatched value ends as Default; BelowRoute, for
         * example, yields DMarkerRenderOrder_BelowRoute.
         */
        public void setRenderOrder(RenderOrder renderOrder) {
                renderOrders = DMarkerRenderOrder.DMarkerRenderOrder_Default;
                if (renderOrder == RenderOrder.BelowRoute) {
                    renderOrders = DMarkerRenderOrder.DMarkerRenderOrder_BelowRoute;
                } else if(renderOrder == RenderOrder.BelowTileLine) {
                    renderOrders = DMarkerRenderOrder.DMarkerRenderOrder_BelowTileLine;
                }
        }
    }
}
