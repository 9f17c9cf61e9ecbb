/*
 * Spherical-earth geometry on LonLat points given in degrees: haversine distance, initial bearing
 * in two ranges, route lengths summed over consecutive point pairs, projection to a destination
 * point, and validity checks. The route helpers call distance once per segment, so an invalid
 * point adds 0 instead of failing. isValidPoint checks only the lat and lon ranges, while
 * isValidCoordinate also rejects (0, 0) and backs the location-level checks that hasMoved uses.
 * Bad input mostly yields 0 or null, but bearingAt throws on a bad index and routeLength needs a
 * non-null route.
 */
package geo;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LonLat;

import java.util.Iterator;
import java.util.List;

public class GeoUtils {

    /**
     * Mean earth radius in metres, so distance results come out in metres.
     */
    public static final double earthRadius = 6.371E06;

    /**
     * Initial great-circle bearing in degrees from north. Fields lat and lon are read
     * in degrees. Points are not validated here.
     */
    public static double bearing(LonLat from, LonLat to) {
        double lat1 = Math.toRadians(from.lat);
        double lat2 = Math.toRadians(to.lat);
        double lng1 = Math.toRadians(from.lon);
        double lng2 = Math.toRadians(to.lon);
        double dLon = (lng2 - lng1);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double degree = Math.toDegrees(Math.atan2(y, x));
        // atan2 yields -180..180; adding 360 and then taking % 360 maps this to 0..360, e.g. -90
        // becomes 270 and 90 becomes 450 % 360 = 90.
        degree = degree + 360;
        return degree % 360;
    }

    /**
     * Looks up the route point at index and returns the bearing from the from point to it. A null
     * or empty route or an index outside the route throws IllegalArgumentException; from itself is
     * not checked.
     */
    public static double bearingAt(LonLat from, List<LonLat> route, int index) {
        if (route == null || route.size() == 0 || index < 0 || index >= route.size()) {
            throw new IllegalArgumentException("Invalid input arguments for calculateBearing");
        }
        return bearing(from, route.get(index));
    }

    /**
     * Haversine formula. It returns 0 when either point fails isValidPoint, so a result of 0 can
     * also mean equal points.
     */
    public static double distance(LonLat from, LonLat to) {
        if (!isValidPoint(from) || !isValidPoint(to)) {
            return 0;
        }
        double lat1 = Math.toRadians(from.lat);
        double lat2 = Math.toRadians(to.lat);
        double lng1 = Math.toRadians(from.lon);
        double lng2 = Math.toRadians(to.lon);
        double dlt_lat = lat2 - lat1;
        double dlt_lng = lng2 - lng1;
        double a = Math.sin(dlt_lat / 2) * Math.sin(dlt_lat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dlt_lng / 2) * Math.sin(dlt_lng / 2);
        // c is the central angle in radians; one degree of latitude gives about 0.017453 *
        // 6.371E06 ≈ 111195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return earthRadius * c;
    }

    /**
     * Sums the segment lengths from point idx to the last point. idx must be below size - 1: the
     * last index and any index outside the route give 0. With 3 points and idx 0, it adds segments
     * 0-1 and 1-2.
     */
    public static double distanceFrom(List<LonLat> route, int idx) {
        if (route == null || route.isEmpty()) {
            return 0;
        }
        if (idx < 0 || idx >= route.size() - 1) {
            return 0;
        }
        double dis = 0;
        try {
            int i = idx;
            while (i < route.size() - 1) {
                double segmentDistance = distance(route.get(i), route.get(i + 1));
                dis += segmentDistance;
                i++;
            }
        } catch (Throwable exp) {
            // Any Throwable during the sum drops the partial total and the method returns 0.
            DLog.d("calculateDistance.exp = " + exp);
            return 0;
        }
        return dis;
    }

    /**
     * Sums segments start..end-1, i.e. the path length from point start to point end. Both indices
     * must be below size - 1 and start must be less than end, otherwise 0. So with 4 points, end
     * is at most 2.
     */
    public static double distanceBetween(List<LonLat> route, int start, int end) {
        if (route == null || route.isEmpty() || end < 0 || end >= route.size() - 1
                || start < 0 || start >= route.size() - 1 || start >= end) {
            return 0;
        }
        double dis = 0;
        int i = start;
        while (i < end) {
            try {
                double segmentDistance = distance(route.get(i), route.get(i + 1));
                dis += segmentDistance;
            } catch (Throwable exp) {
                DLog.d("calculateOnRouteDis.exp = " + exp);
                return 0;
            }
            i++;
        }
        return dis;
    }

    /**
     * Adds the distance of each consecutive pair in iteration order; an empty or single-point
     * route gives 0. route must be non-null, since iterator() is called without a check.
     */
    public static double routeLength(List<LonLat> route) {
        double total = 0;
        LonLat last = null;
        Iterator<LonLat> iterator = route.iterator();
        while (iterator.hasNext()) {
            LonLat current = iterator.next();
            if (last != null) {
                double segmentDistance = distance(last, current);
                total += segmentDistance;
            }
            last = current;
        }
        return total;
    }

    /**
     * Same initial bearing as bearing, but wrapped into [-180, 180) and 0 for invalid points. An
     * atan2 result of exactly 180 becomes positiveMod(360, 360) - 180 = -180.
     */
    public static double signedBearing(LonLat from, LonLat to) {
        if (!isValidPoint(from) || !isValidPoint(to)) {
            return 0;
        }

        double lat1 = Math.toRadians(from.lat);
        double lat2 = Math.toRadians(to.lat);
        double lng1 = Math.toRadians(from.lon);
        double lng2 = Math.toRadians(to.lon);

        double dLon = (lng2 - lng1);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double degree = Math.toDegrees(Math.atan2(y, x));

        degree = MathUtils.wrapToRange(degree, -180, 180);

        return degree;
    }

    /**
     * Projects start along bearing (degrees) for distance (metres) on a sphere, returning null for
     * an invalid start. The angular distance divides by 6.371009E06 rather than earthRadius.
     */
    public static LonLat destination(LonLat start, double distance, double bearing) {
        if (!isValidPoint(start)) {
            return null;
        }
        double angularDistance = distance / 6.371009E06;
        double trueCourse = Math.toRadians(bearing);
        double lat1 = Math.toRadians(start.lat);
        double lng1 = Math.toRadians(start.lon);
        double cosD = Math.cos(angularDistance);
        double sinD = Math.sin(angularDistance);
        double sinLat1 = Math.sin(lat1);
        // lat2 holds the sine of the destination latitude; asin turns it into an angle only at the
        // return.
        double lat2 = cosD * sinLat1 + sinD * Math.cos(lat1) * Math.cos(trueCourse);
        double lng2 = lng1 + Math.atan2(sinD * Math.cos(lat1) * Math.sin(trueCourse), cosD - sinLat1 * lat2);
        // The longitude is not wrapped, so a result can fall outside -180..180.
        return new LonLat(Math.toDegrees(lng2), Math.toDegrees(Math.asin(lat2)), "");
    }

    /**
     * Bounds are inclusive: lat exactly 90 or lon exactly -180 passes.
     */
    public static boolean isValidPoint(LonLat point) {
        if (point == null) {
            return false;
        }
        if (point.lat < -90 || point.lat > 90) {
            return false;
        }
        if (point.lon < -180 || point.lon > 180) {
            return false;
        }
        return true;
    }

    public static boolean isValidCoordinate(double lat, double lng) {
        // Rejects (0, 0) within 1e-6 on both axes, which isValidPoint accepts; the range checks
        // below are inclusive like isValidPoint's.
        if (MathUtils.isNearlyEqual(lng, 0.0) && MathUtils.isNearlyEqual(lat, 0.0)) {
            return false;
        }
        if (lat > 90) {
            return false;
        }
        if (lat < -90) {
            return false;
        }
        if (lng > 180) {
            return false;
        }
        if (lng < -180) {
            return false;
        }
        return true;
    }

    public static boolean isValidLocation(DIDILocation location) {
        return location != null && GeoUtils.isValidCoordinate(location.getLatitude(), location.getLongitude());
    }

    /**
     * A valid current counts as moved when last is null or invalid. With both valid, it requires
     * last.distanceTo(current) above 2.
     */
    public static boolean hasMoved(DIDILocation last, DIDILocation current) {
        if (!GeoUtils.isValidLocation(last) || !GeoUtils.isValidLocation(current)) {
            // When current is invalid the result is false whatever last is.
            return GeoUtils.isValidLocation(current);
        }
        return last.distanceTo(current) > 2;
    }
}
