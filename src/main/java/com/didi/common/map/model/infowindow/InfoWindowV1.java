/*
 * Shows a callout image as a separate map marker beside a host marker. It converts the host's
 * position to screen pixels, shifts the point by offsets taken from the host icon's size and
 * anchor, and converts it back to a map position. The first showView or showBitmap call builds the
 * callout marker through createMarkerOptions; later calls reuse it and update its visibility,
 * position and icon. Camera changes, onPositionChanged and refreshPosition move it again, and
 * clicks on it go to the select listener. The constructors register the map listeners and destroy
 * unregisters them and drops the references.
 */
package com.didi.common.map.model.infowindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.Projection;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.util.DLog;
import com.didi.common.map.util.LatLngUtils;
import com.didi.common.map.util.ViewBitmapUtil;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import map.listener.CameraChangeListener;
import map.listener.MarkerClickListener;
import map.listener.MarkerSelectListener;

public final class InfoWindowV1 implements InfoWindow {
    public static final String TAG = "infoWindow_tag";

    // 外部数据传递
    public Map map;
    public Context context;
    /**
     * Side of the host marker where the callout sits; null is handled like TOP.
     */
    public Position position;
    public Marker marker;
    public MarkerSelectListener clickListener;

    // 内部数据控制
    public Marker infoWindowMarker;
    /**
     * Pixel offsets set by updateHorizontalOffset and updateVerticalOffset; both stay 0 until the
     * host icon bitmap and options are available.
     */
    public int offsetX;
    public int offsetY;
    public Projection projection;

    //监听器
    public CameraChangeListener cameraChangeListener = new CameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // Zoom or rotation changes which map position lies a fixed number of pixels away, so
            // the callout is placed again from the host marker on every camera change.
            updateInfoWindowPosition(marker);
        }
    };

    public MarkerClickListener markerClickListener = new MarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker != null) {
                // Only clicks on the callout marker are forwarded; clicks on the host marker are
                // ignored here.
                if (marker.equals(infoWindowMarker)) {
                    if (clickListener != null) {
                        clickListener.onMarkerSelect(marker);
                    }
                }
            }
            // Returns false, so this listener never reports the click as handled.
            return false;
        }
    };


    public InfoWindowV1(Map map, Context context, Marker marker) {
        this.map = map;
        // Keeps the application context rather than the passed context.
        this.context = context.getApplicationContext();
        this.marker = marker;
        if (this.map != null)
            projection = map.getProjection();
        addListeners();
    }

    public InfoWindowV1(Map map, Context context, Position position, Marker marker) {
        this.map = map;
        this.position = position;
        this.marker = marker;
        this.context = context.getApplicationContext();
        if (this.map != null)
            projection = map.getProjection();
        addListeners();
    }

    @Override
    public void showBitmap(View viewContent, Bitmap viewBitmap) {
        if (marker == null) {
            return;
        }
        updateHorizontalOffset();
        updateVerticalOffset();
        // On the first call the marker icon comes from viewContent and viewBitmap is unused; later
        // calls take the icon from viewBitmap instead.
        if (infoWindowMarker == null && map != null && viewContent != null) {
            MarkerOptions markerOptions = createMarkerOptions(viewContent);
            infoWindowMarker = map.addMarker(markerOptions);
        } else {
            try {
                infoWindowMarker.setVisible(true);
                infoWindowMarker.setPosition(getAnchoredLatLng(marker));
                // 接受的是普通的bitmap，所以需要转换
                infoWindowMarker.setIcon(context, BitmapDescriptorFactory.fromBitmap(viewBitmap));
            } catch (Exception e2) {
                // Failures while updating the icon are reported as a tracking event with status -1
                // and logged, not thrown.
                java.util.Map<String, String> params = new HashMap<>();
                params.put("status","-1");
                //上传一个exception的错误信息
                params.put("message","mInfoWindowMarker"+infoWindowMarker+"--->errorMessage"+e2.getMessage());
                Omega.trackEvent("tech_marker_set_icon_status","-1",params);
                DLog.d(TAG, e2.getMessage() + "");
            }
        }

    }

    @Override
    public void destroy() {
        // The callout marker is removed while map is still set, because removal goes through the
        // map.
        if (map != null && infoWindowMarker != null) {
            map.removeMarker(infoWindowMarker);
            infoWindowMarker = null;
        }
        removeOnInfoWindowClickListener();
        // removeListeners needs both map and the listener fields, so it must run before they are
        // nulled below.
        removeListeners();
        markerClickListener = null;
        projection = null;
        map = null;
        context = null;
        cameraChangeListener = null;
    }

    @Override
    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Returns originLatLng unchanged when no projection can be obtained or the shifted point does
     * not convert back to a valid LatLng.
     */
    public final LatLng offsetLatLng(LatLng originLatLng) {
        if (projection == null && map != null) {
            projection = map.getProjection();
        }
        // The projection is cached from the map and fetched again here if it was missing at
        // construction.
        PointF pointF = projection != null ? projection.toScreenLocation(originLatLng) : null;

        if (pointF != null) {
            if (position != null) {
                switch (position) {
                    case LEFT:
                        // Screen y grows downward, so TOP variants subtract offsetY and BOTTOM
                        // variants add it.
                        pointF.x = pointF.x - offsetX;
                        break;
                    case LEFT_TOP:
                        pointF.x = pointF.x - offsetX;
                        pointF.y = pointF.y - offsetY;
                        break;
                    case LEFT_BOTTOM:
                        pointF.x = pointF.x - offsetX;
                        pointF.y = pointF.y + offsetY;
                        break;
                    case RIGHT_TOP:
                        pointF.x = pointF.x + offsetX;
                        pointF.y = pointF.y - offsetY;
                        break;
                    case RIGHT:
                        pointF.x = pointF.x + offsetX;
                        break;
                    case RIGHT_BOTTOM:
                        pointF.x = pointF.x + offsetX;
                        pointF.y = pointF.y + offsetY;
                        break;
                    case BOTTOM:
                        pointF.y = pointF.y + offsetY;
                        break;
                    // The default label falls through to TOP, so any other value is placed above
                    // the marker.
                    default:
                    case TOP:
                        // Only TOP and a null position use getVerticalOffset, which lets the host
                        // marker override offsetY; the other sides use offsetY directly.
                        pointF.y = pointF.y - getVerticalOffset();
                        break;
                }
            } else {
                pointF.y = pointF.y - getVerticalOffset();
            }


            LatLng latLng = projection.fromScreenLocation(pointF);

            if (LatLngUtils.isValid(latLng)) return latLng;
        }
        return originLatLng;
    }


    @Override
    public void hide() {
        // Hiding keeps the marker, so the next show call reuses it instead of adding another.
        if (infoWindowMarker != null)
            infoWindowMarker.setVisible(false);
    }

    /**
     * 更新infoWindow的view,并设置marker
     * @param viewContent
     */
    @Override
    public void showView(View viewContent) {
        if (viewContent == null || marker == null) {
            return;
        }
        updateHorizontalOffset();
        updateVerticalOffset();
        // When map is null no marker is created; with an existing marker, its position and icon
        // are updated instead.
        if (infoWindowMarker == null && map != null) {
            MarkerOptions markerOptions = createMarkerOptions(viewContent);
            infoWindowMarker = map.addMarker(markerOptions);
        } else {
            try {
                infoWindowMarker.setVisible(true);
                infoWindowMarker.setPosition(getAnchoredLatLng(marker));
                infoWindowMarker.setIcon(context,BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil.toBitmap(viewContent)));
            } catch (Exception e) {
                java.util.Map<String, String> params = new HashMap<>();
                params.put("status","-1");
                //上传一个exception的错误信息
                params.put("message","mInfoWindowMarker"+infoWindowMarker+"--->errorMessage"+e.getMessage());
                Omega.trackEvent("tech_marker_set_icon_status","-1",params);
                DLog.d(TAG, e.getMessage() + "");
            }
        }
    }

    /**
     * Returns null when there is no host marker; otherwise the options place the callout at the
     * shifted position with an icon drawn from the view.
     */
    public final MarkerOptions createMarkerOptions(View viewContent) {
        if (null == marker) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(getAnchoredLatLng(marker));
        if (null != position) {
            // The anchor puts the callout edge that faces the host on the shifted point, e.g. TOP
            // uses (0.5, 1.0) so its bottom centre touches it and RIGHT uses (0.0, 0.5) so its
            // left middle touches it.
            if (position == Position.TOP) {
                markerOptions.anchor(0.5f, 1.0f);
            } else if (position == Position.BOTTOM) {
                markerOptions.anchor(0.5f, 0.0f);
            } else if (position == Position.LEFT) {
                markerOptions.anchor(1.0f, 0.5f);
            } else if (position == Position.LEFT_TOP) {
                markerOptions.anchor(1.0f, 1.0f);
            } else if (position == Position.LEFT_BOTTOM) {
                markerOptions.anchor(1.0f, 0.0f);
            } else if (position == Position.RIGHT) {
                markerOptions.anchor(0.0f, 0.5f);
            } else if (position == Position.RIGHT_TOP) {
                markerOptions.anchor(0.0f, 1.0f);
            } else if (position == Position.RIGHT_BOTTOM) {
                markerOptions.anchor(0.0f, 0.0f);
            } else {
                markerOptions.anchor(0.5f, 1.0f);
            }
        } else {
            markerOptions.anchor(0.5f, 1.0f);
        }
        // zIndex and alpha are copied from the host so the callout draws at the same level and
        // transparency.
        markerOptions.zIndex(marker.getZIndex());
        markerOptions.alpha(marker.getAlpha());
        markerOptions.clickable(true);
        markerOptions.visible(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil.toBitmap(viewContent)));
        return markerOptions;
    }

    @Override
    public boolean isShowing() {
        // False before the first show, after hide, and after destroy.
        return infoWindowMarker != null && infoWindowMarker.isVisible();
    }

    @Override
    public void onPositionChanged(LatLng latLng) {
        // The given LatLng is unused; the position is read from the host marker.
        if (marker != null) {
            updateInfoWindowPosition(marker);
        }
    }

    @Override
    public void setOnInfoWindowClickListener(MarkerSelectListener clickListener) {
        // Ignored when map is null or the listener is null, so passing null does not clear an
        // existing listener; removeOnInfoWindowClickListener does that.
        if (map != null && clickListener != null) {
            this.clickListener = clickListener;
        }
    }

    @Override
    public void removeOnInfoWindowClickListener() {
        clickListener = null;
    }

    @Override
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }


    @Override
    public void refreshPosition() {
        if (null != marker) {
            // Offsets are recomputed first because the host icon or anchor may have changed since
            // the last show.
            updateHorizontalOffset();
            updateVerticalOffset();
            updateInfoWindowPosition(marker);
        }

    }


    public final LatLng getAnchoredLatLng(Marker marker) {
        LatLng anchorLatLng = marker.getPosition();
        return offsetLatLng(anchorLatLng);
    }

    /**
     * The host marker's own info window offset, when it has one, takes the place of the computed
     * offsetY.
     */
    public final float getVerticalOffset() {
        if (marker != null && marker.hasInfoWindowOffset()) {
            return marker.getInfoWindowOffset();
        }
        return offsetY;
    }

    /**
     * 更新偏移量裁剪宽
     */
    public final void updateHorizontalOffset() {
        // If any of the icon, its bitmap or the options is missing, offsetX keeps its previous
        // value.
        if (marker != null && marker.getIcon() != null && marker.getIcon().getBitmap() != null && marker.getOptions() != null) {
            int viewWidth = marker.getIcon().getBitmap().getWidth();
            if (position != null) {
                if (position == Position.RIGHT || position == Position.RIGHT_TOP || position == Position.RIGHT_BOTTOM) {
                    // Example: a 40 px wide icon with anchorU 0.5 gives offsetX 20 for RIGHT and
                    // 40 - 20 = 20 for LEFT; with anchorU 0.25 it gives 10 for RIGHT and 30 for
                    // LEFT.
                    offsetX = (int) (viewWidth * marker.getOptions().getAnchorU());
                } else if (position == Position.LEFT || position == Position.LEFT_TOP || position == Position.LEFT_BOTTOM) {
                    offsetX = (int) (viewWidth - viewWidth * marker.getOptions().getAnchorU());
                } else {
                    offsetX = (int) (viewWidth * marker.getOptions().getAnchorU());
                }
            }else{
                offsetX = (int) (viewWidth * marker.getOptions().getAnchorU());
            }
        }
    }

    /**
     * 更新偏移量裁剪高
     */
    public final void updateVerticalOffset() {
        if (marker != null && marker.getIcon() != null && marker.getIcon().getBitmap() != null && marker.getOptions() != null) {
            int viewHeight = marker.getIcon().getBitmap().getHeight();
            if (position != null){
                if (position == Position.BOTTOM || position == Position.LEFT_BOTTOM || position == Position.RIGHT_BOTTOM) {
                    // Example: a 60 px tall icon with anchorV 1.0 gives offsetY 60 - 60 = 0 for
                    // the BOTTOM variants and 60 for the others, so a TOP callout sits at the
                    // icon's top edge.
                    offsetY = (int) (viewHeight - viewHeight * marker.getOptions().getAnchorV());
                } else {
                    offsetY = (int) (viewHeight * marker.getOptions().getAnchorV());
                }
            }else {
                offsetY = (int) (viewHeight * marker.getOptions().getAnchorV());
            }

        }

    }

    /**
     * infowindow 外部经纬度变化改变infowindow内部的marker的动态变化
     * @param latLng
     */
    public void updateLatLng(LatLng latLng){
        // Shifts the given LatLng directly instead of reading the host marker's position, so the
        // callout can follow a position before the host marker is updated.
        if (infoWindowMarker != null) {
            infoWindowMarker.setPosition(offsetLatLng(latLng));
        }
    }

    public final void updateInfoWindowPosition(Marker marker) {
        if (infoWindowMarker != null) {
            // Does nothing until a show call has created the callout marker.
            infoWindowMarker.setPosition(getAnchoredLatLng(marker));
        }
    }

    public final void addListeners() {
        if (map != null) {
            // Registered in both constructors only when a map was given; without one the callout
            // never follows camera changes or reports clicks.
            map.addOnCameraChangeListener(cameraChangeListener);
            map.addOnMarkerClickListener(markerClickListener);
        }
    }

    public final void removeListeners() {
        if (map != null) {
            map.removeOnCameraChangeListener(cameraChangeListener);
            map.removeOnMarkerClickListener(markerClickListener);
        }
    }
}
