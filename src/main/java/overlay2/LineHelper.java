/*
 * Static helpers that each take a Polyline2 as their first argument, with bodies that never read
 * or touch their arguments.
 */
package overlay2;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public final class LineHelper {

    /**
     * Returns 0 for any line, including null, without reading it.
     */
    public static int getLineMode(Polyline2 line) throws MapNotExistApiException {
        return 0;
    }

    /**
     * Returns -1 for any line, including null.
     */
    public static int getLineIndex(Polyline2 line) throws MapNotExistApiException {
        return -1;
    }

    @Nullable
    public static List getLinePoints(Polyline2 line) throws MapNotExistApiException {
        return null;
    }

    public static GeoPoint getLineCenter(Polyline2 line) {
        return null;
    }

    /**
     * The setters from here down have empty bodies, so the Polyline2 passed in is left unchanged,
     * and the ones that declare MapNotExistApiException never raise it.
     */
    public static void setLinePoint(Polyline2 line, int index, LatLng point) {
    }

    public static void setLinePointRange(Polyline2 line, int start, LatLng point, int limitStart, int limitEnd) {
    }

    public static void setLineCapType(Polyline2 line, int capType) {
    }

    public static void setLineJointType(Polyline2 line, int jointType) throws MapNotExistApiException{
    }

    public static void setLineDashed(Polyline2 line, boolean dashed) {
    }

    public static void setLineZIndex(Polyline2 line, int zIndex) throws MapNotExistApiException {
    }

    /**
     * points is a raw List, so its element type is not checked at compile time.
     */
    public static void setLineColorInfos(Polyline2 line, List points, LineOptions.MultiColorLineInfo[] infos) throws MapNotExistApiException {
    }

    public static void setLineTexture(Polyline2 line, Bitmap texture) {
    }

    public static void setLineAlpha(Polyline2 line, float alpha) {
    }

    public static void setLineColor(Polyline2 line, int color) {
    }

    public static void setLineMode(Polyline2 line, List segments) {
    }

    public static void setLinePointList(Polyline2 line, List points) throws MapNotExistApiException {
    }
}
