/*
 * Map core extension that converts between geographic coordinates and screen pixels, and reports
 * the visible region and a meters-per-pixel scale for a given zoom level.
 */
package overlay2;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface MapCanvas2 extends MapCore {
    PointF toScreenLocation(LatLng point) throws MapNotExistApiException;

    LatLng fromScreenLocation(PointF point) throws MapNotExistApiException;

    VisibleRegion getVisibleRegion() throws MapNotExistApiException;

    /**
     * This is the only member here that declares no MapNotExistApiException, and
     * MapFlags.setTabletLandscapeEnabled takes a MapCanvas2 for the same toggle.
     */
    void setIsTabletLandscapeEnabled(boolean enabled);

    double metersPerPixel(double zoomLevel) throws MapNotExistApiException;

}
