/*
 * Keeps an Android view floating over a map marker: the marker gets a transparent icon the size of
 * the view, and the view is placed in a container ViewGroup at the screen rectangle that icon
 * takes up. setView, bindView or bindMarker measure the view, build or attach the marker, add the
 * view to the container and listen for layout changes. A camera listener moves the view when zoom
 * or center shifts, and a layout listener rebuilds the icon when the view's size changes. The
 * width and height fields are shared by measuring, icon building and both listeners; destroy
 * undoes the wiring.
 */
package com.didi.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.util.DLog;
import com.didi.common.map.util.LatLngUtils;
import com.didi.common.map.util.ViewBitmapUtil;

import map.listener.CameraChangeListener;

public class MarkerView {

    public final String TAG = "MarkerView";
    public Context context;
    public Map map;
    public Marker marker;
    public ViewGroup container;

    public View view = null;

    /**
     * Last known pixel size of the view, set by measureView and the layout listener and read by
     * createViewBitmap as the icon size; both start at 0.
     */
    public int width  = 0;
    public int height = 0;
    /**
     * True when the latest measure or layout gave a size different from the stored width and
     * height.
     */
    public boolean sizeChanged = false;

    /**
     * Camera position at the last repositioning, so small moves are measured against it rather
     * than against the previous callback.
     */
    public CameraPosition cameraPosition;
    /**
     * Set only by bindView, which creates the marker; destroy removes the marker only in that
     * case, so a marker passed to bindMarker outlives this object.
     */
    public boolean ownsMarker = false;

    public MarkerView(final Map map, Context context, ViewGroup container) {
        this.map = map;
        this.context = context;
        this.container = container;
        /*
         * 采用全局OnCameraChangeListener来刷新marker的位置。
         */
        if (null != this.map){
            this.map.addOnCameraChangeListener(cameraChangeListener);
        }
        DLog.d(TAG, "MarkerView init");
    }

    /*
     * 设置地图上要描绘的view对象
     */
    public void setView(View view) {
        if (view == null) {
            return;
        }
        this.view = view;
        measureView(view);

        // With no marker yet, only the view is added; positionView then finds no rectangle and
        // leaves the view where it is.
        if (this.marker != null) {
            Bitmap bmp = createViewBitmap();
            this.marker.setIcon(context, BitmapDescriptorFactory.fromBitmap(bmp));
        }
        addViewToMap(view);
        // Each call adds the listener again without removing an earlier one from a previous view.
        this.view.addOnLayoutChangeListener(layoutChangeListener);
    }

    /// 显示隐藏
    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }

        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 根据经纬度更新view的位置
     */
    public void setPosition(LatLng location) {
        // Invalid coordinates are ignored, leaving both marker and view where they were.
        if (!LatLngUtils.isValid(location)) {
            return;
        }

        if (this.marker != null) {
            this.marker.setPosition(location);
        }
        // The view follows the marker's new screen point; with no marker the view does not move.
        positionView(view);
    }

    /**
     * 更新view位置
     */
    public void updatePosition() {
        positionView(this.view);
    }

    // 将view描绘进map
    public final void addViewToMap(View view) {
        try {
            if (this.container != null) {
                if (view != null) {
                    // Removing an existing child first means a repeated call moves the view rather
                    // than adding it twice; a view held by another parent makes addView throw,
                    // which is logged below.
                    if (view.getParent() == this.container) {
                        this.container.removeView(view);
                    }
                }

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Appending at the child count puts the view on top of the container's other
                // children.
                int index = this.container.getChildCount();
                this.container.addView(view, index, lp);
                positionView(view);
            }

        } catch (Exception e) {
            DLog.d(TAG, "addViewToMap error " + e.getMessage());
        }
    }

    //view绑定自定义图片marker
    public void bindView(MarkerOptions option, View view) {
        if (view == null) {
            return;
        }

        measureView(view);

        Bitmap bmp = createViewBitmap();
        // With null options no marker is created and any current marker is kept.
        if (option != null) {
            option.icon(BitmapDescriptorFactory.fromBitmap(bmp));
            String groupIds = option.getGroupId();
            // A non-empty group id adds the marker to that group; otherwise it is added ungrouped.
            if (!TextUtils.isEmpty(groupIds)) {
                marker = map.addMarker(groupIds, option);
            }else {
                marker = map.addMarker(option);
            }
            this.ownsMarker = true;

        }
        this.view = view;
        addViewToMap(view);
        this.view.addOnLayoutChangeListener(layoutChangeListener);
    }

    //marker 绑定自定义View
    public void bindMarker(Marker marker, View view) {

        if (view == null) {
            return;
        }
        measureView(view);

        // The icon is sized from the width and height just set by measureView, so measuring must
        // come before createViewBitmap.
        if (marker != null) {
            Bitmap bmp = createViewBitmap();
            marker.setIcon(context, BitmapDescriptorFactory.fromBitmap(bmp));
            this.marker = marker;
            this.ownsMarker = false;
        }

        this.view = view;
        addViewToMap(view);
        this.view.addOnLayoutChangeListener(layoutChangeListener);

    }

    public void destroy() {
        if (this.view != null) {
            // The listener is removed before being nulled, because the view would otherwise keep
            // calling it.
            this.view.removeOnLayoutChangeListener(this.layoutChangeListener);
            this.layoutChangeListener = null;
        }

        if (this.container != null) {
            // The view is cleared only when a container exists; without one it stays referenced.
            this.container.removeView(this.view);
            this.view = null;
        }
        if (this.map != null) {
            this.map.removeOnCameraChangeListener(cameraChangeListener);
            cameraChangeListener = null;
        }

        if (ownsMarker && this.marker != null) {
            this.marker.remove();
            this.marker = null;
        }
    }


   // 需要时使用该方法
    public Marker getMarker() {
        return this.marker;
    }


    public final ViewGroup.LayoutParams calcLayoutParams(View view) {
        if (view == null || this.map == null) {
            return null;
        }
        // Returns null when view or map is null; with no rectangle, the view's existing params are
        // returned unchanged, and existing params are resized in place.
        Rect rect = getViewRect(this.map, this.marker);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (rect != null) {
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(Math.abs(rect.right - rect.left), Math.abs(rect.bottom - rect.top));
            } else {
                layoutParams.width = Math.abs(rect.right - rect.left);
                layoutParams.height = Math.abs(rect.bottom - rect.top);
            }
        }
        return layoutParams;
    }

    /*
   * 计算view在屏幕上的位置，并设置
   */
    public final void positionView(View view) {
        // Sets the view's top-left corner to the icon's rectangle, so the view covers the icon
        // whenever both have the same size.
        Rect rect = getViewRect(this.map, this.marker);

        if (rect != null && view != null) {
            float left = rect.left;
            float top = rect.top;
            view.setX(left);
            view.setY(top);
        }
    }

    // 以不受限的方式测量view，并记录大小是否变化
    public final void measureView(View view) {
        if (view == null) {
            return;
        }
        // UNSPECIFIED specs let the view take its natural size with no limit from a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int childWidth = view.getMeasuredWidth();
        int childHeight = view.getMeasuredHeight();

        // Laying the view out at the origin gives it real bounds before it is attached anywhere.
        view.layout(0, 0, childWidth, childHeight);

        // On the first measure width and height are 0, so any non-empty view sets sizeChanged to
        // true.
        if ((this.height != childHeight) || (this.width != childWidth)) {
            this.sizeChanged = true;
        } else {
            this.sizeChanged = false;
        }

        this.width = childWidth;
        this.height = childHeight;

    }

    public final Bitmap createViewBitmap() {
        // The bitmap is built from a transparent placeholder of width by height pixels, not from
        // the view's own drawing, so the icon only reserves space for the view.
        FrameLayout dummy = new FrameLayout(this.context);
        dummy.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View v = new View(this.context);
        v.setLayoutParams(new FrameLayout.LayoutParams(this.width, this.height));
        v.setBackgroundColor(Color.TRANSPARENT);
        dummy.addView(v);
        Bitmap bm = ViewBitmapUtil.toBitmap(dummy);
        return bm;
    }


    // 根据marker的锚点计算view在屏幕上的区域
    public final Rect getViewRect(Map map, Marker marker) {
        if (marker == null || map == null || map.getProjection() == null || marker.getPosition() == null) {
            return null;
        }
        // Returns null when marker, map, projection or marker position is missing; a null screen
        // point gives an empty rectangle.
        PointF screen = map.getProjection().toScreenLocation(marker.getPosition());

        float centerOffsetX = marker.getOptions().getAnchorU();
        float centerOffsetY = marker.getOptions().getAnchorV();
        int viewWidth = marker.getIconSize().width;
        int viewHeight = marker.getIconSize().height;

        Rect rect = new Rect();

        if (screen != null) {
            // Anchor values are fractions of the icon size; with screen point (500, 800), anchor
            // (0.5, 1.0) and a 100 by 60 icon, the rectangle is left 450, right 550, top 740,
            // bottom 800.
            rect.left = (int) (screen.x - centerOffsetX * viewWidth);
            rect.right = (int) (screen.x + viewWidth * (1 - centerOffsetX));
            rect.top = (int) (screen.y - centerOffsetY * viewHeight);
            rect.bottom = (int) (screen.y + viewHeight * (1 - centerOffsetY));
        }

        return rect;
    }

    /**
     * 判断新的地图状态相对之前的地图状态是否有变化
     */
    public final boolean hasCameraMoved(CameraPosition nextPosition, CameraPosition cameraPosition) {
        // With no stored position yet any camera change counts as a move, while a null new
        // position never does.
        if (cameraPosition == null) {
            return true;
        }

        if (nextPosition == null) {
            return false;
        }

        // Zoom must change by more than 0.01 to count, so 15.000 to 15.005 is ignored.
        float zoomEpsilon = 0.01f;
        // zoom changed
        if (Math.abs(cameraPosition.zoom - nextPosition.zoom) > zoomEpsilon) {
            return true;
        }

        LatLng centerPosition = nextPosition.target;
        LatLng lastCenterPosition = cameraPosition.target;

        if (isLatLngChanged(centerPosition, lastCenterPosition)) {
            // center location changed
            return true;
        }

        return false;
    }


    public final boolean isVisible() {
        return (this.view != null) && (this.view.getVisibility() == View.VISIBLE);
    }

    public final boolean isLatLngChanged(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return false;
        }

        // A difference of more than 0.000002 degrees in latitude or longitude counts as a change;
        // a null on either side counts as no change.
        float latLngEpsilon = 0.000002f;

        if (Math.abs(latLng1.longitude - latLng2.longitude) > latLngEpsilon ||
                Math.abs(latLng1.latitude - latLng2.latitude) > latLngEpsilon) {
            return true;
        }
        return false;
    }

    /**
     * view大小变化时，重新生成marker图标并更新view位置
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right,
                                   int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (map == null || view == null) {
                return;
            }
            // The new size comes from the layout bounds, so a move that keeps the same width and
            // height does not rebuild the icon.
            int tmpW = Math.abs(right - left);
            int tmpH = Math.abs(bottom - top);
            sizeChanged = (height != tmpH || width != tmpW);
            if (sizeChanged) {
                // Width and height are stored before refreshMarkerIcon runs, because
                // createViewBitmap reads them to size the new icon.
                width = tmpW;
                height = tmpH;
                refreshMarkerIcon();
            }
        }
    };

    public CameraChangeListener cameraChangeListener = new CameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition position) {
            if (map == null || view == null) {
                return;
            }
            // The stored position is replaced only on a real move, so tiny changes add up until
            // they pass the thresholds.
            boolean isCameraMoved = hasCameraMoved(position, cameraPosition);
            if (isCameraMoved) {
                cameraPosition = position;
                positionView(view);
            }
        }
    };

    /// Marker
    public final void refreshMarkerIcon() {
        if (this.view == null || this.context == null) {
            return;
        }
        // The icon is rebuilt even when there is no marker, and the view is repositioned
        // afterwards so it matches the marker's new icon size.
        Bitmap bmp = createViewBitmap();
        if (this.marker != null) {
            this.marker.setIcon(this.context, BitmapDescriptorFactory.fromBitmap(bmp));
        }
        positionView(this.view);
    }

}
