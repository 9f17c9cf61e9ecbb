/*
 * Map UI settings contract covering the compass, the location button, gesture toggles, zoom and
 * scale controls, indoor mode, logo and compass placement, fling, margins and padding, map type,
 * traffic, building drawing, and clear.
 */
package overlay2;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettings {

    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) throws MapNotExistApiException;

    void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Only the zoom-gesture, rotate-gesture, indoor, zoom-control and scale-control states can be
     * read back, and scale controls have a getter but no setter.
     */
    boolean isZoomGesturesEnabled() throws MapNotExistApiException;

    void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * This sits beside the per-gesture setters, and the interface does not define how it combines
     * with them.
     */
    void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    boolean isScaleControlsEnabled() throws MapNotExistApiException;

    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isIndoorEnabled() throws MapNotExistApiException;

    void setIndoorLevelPickerEnabled(boolean enabled) throws MapNotExistApiException;

    void setLogoGravity(int gravity) throws MapNotExistApiException;

    void setLogoMargins(int x, int y) throws MapNotExistApiException;

    void setCompassGravity(int gravity) throws MapNotExistApiException;

    void setFlingEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Margins and padding both take the four edges in left, top, right, bottom order, followed by
     * an int duration as the fifth argument.
     */
    void setMargins(int left, int top, int right, int bottom, int duration) throws MapNotExistApiException;

    void setPadding(int left, int top, int right, int bottom, int duration) throws MapNotExistApiException;

    /**
     * setMapType and setDMapBuildingSetEnableDraw are the only members here that declare no
     * MapNotExistApiException.
     */
    void setMapType(int mapType);

    void setTrafficEnabled(boolean trafficEnabled) throws MapNotExistApiException;

    void clear() throws MapNotExistApiException;

    void setDMapBuildingSetEnableDraw(boolean enable);

    boolean isRotateGesturesEnabled() throws MapNotExistApiException;
}
