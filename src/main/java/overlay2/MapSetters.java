/*
 * Static setters that take a MapDelegate first and apply markers, polylines, click and gesture
 * listeners, traffic, indoor, buildings, compass, padding, map type, data listener and
 * configuration to it. Every body is empty, so calls leave the delegate untouched.
 */
package overlay2;

import android.content.res.Configuration;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.HashMap;
import java.util.List;

import map.listener.MapDataListener;
import map.listener.MapElementClickListener;
import map.listener.TrafficIconProvider;

public final class MapSetters {

    /**
     * The lists and the HashMap parameters in this class are raw types, so their element types are
     * not checked at compile time.
     */
    public static void setMarkers(MapDelegate map, List markerOptionsList) {

    }

    public static void setPolylines(MapDelegate map, List polylineOptionsList) {

    }

    /**
     * setListener and setGestureListener both take a MapElementClickListener.
     */
    public static void setListener(MapDelegate map, final MapElementClickListener widgetOnClickListener) {

    }

    public static void setCompassEnabled(MapDelegate map, boolean enabled) {

    }

    public static void setGestureListener(MapDelegate map, MapElementClickListener gestureListener) {

    }

    public static void setPadding(MapDelegate map, int padding) {

    }

    public static void setTrafficEnabled(MapDelegate map, boolean trafficEnabled) {

    }

    /**
     * setMapType and setConfiguration are the only methods here that declare
     * MapNotExistApiException, and neither can actually throw it.
     */
    public static void setMapType(MapDelegate map, int mapType) throws MapNotExistApiException {

    }

    public static void setIndoorInfo(MapDelegate map, HashMap hashMap) {

    }

    public static void setOverlayOptions(MapDelegate map, MapDataListener dataListener) {

    }

    public static void setIndoorEnabled(MapDelegate map, boolean enabled) {

    }

    public static void setCallback(MapDelegate map, TrafficIconProvider callback) {

    }

    public static void setBuildingsEnabled(MapDelegate map, boolean enabled) {

    }

    public static void setConfiguration(MapDelegate map, Configuration newConfig) throws MapNotExistApiException {

    }
}
