package util;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class LatLngUtils {

    /**
     * The points as an array; an empty one for null.
     */
    public static LatLng[] toArray(List<LatLng> points) {
        if (points == null) {
            return new LatLng[0];
        }
        return points.toArray(new LatLng[0]);
    }
}
