/*
 * Reports inertial-navigation telemetry as Omega events. The reporting methods each build a fresh
 * HashMap, add the order and driver ids read from DriverState plus the shared navType, and pass
 * the map to Omega.trackEvent under one fixed event name. Any Exception raised while the map is
 * built or sent is caught and logged through DLog, so callers get no exception. The nested
 * DataForSpeedTrack gathers the start and stop points of one inertial run and one GPS stop. It
 * turns them into route distances using a list of segment lengths, then reports both average
 * speeds in one event and clears its points.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.omega.sdk.Omega;

import driver.DriverState;

import route.DatumPoint;
import route.Tunnel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InertialOmega {
    public static final String TAG = "InertialOmega";

    /**
     * Shared by every event in this class as navi_type; it stays -1 until some caller assigns it,
     * and each report reads whatever value is current when its map is built.
     */
    public static int navType = -1;

    /**
     * Sends the code as error_type; an exception from the DriverState lookups or from Omega is
     * logged rather than thrown.
     */
    public static void trackException(int code) {
        try {
            Map<String, Object> omegaAddrs = new HashMap<>();

            omegaAddrs.put("error_type", code);
            omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
            omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
            omegaAddrs.put("navi_type", navType);

            Omega.trackEvent("tech_global_map_inertial_exception", omegaAddrs);
        } catch (Exception e) {
            DLog.d(TAG + "### trackException: " + e.getMessage());
        }
    }

    /**
     * A null tunnel returns before any work. A null start or end point throws inside the try,
     * before trackEvent is reached, so only a log line results and no event is sent.
     */
    public static void trackProductivity(Tunnel tunnel, double inertialRouteLen) {
        if (tunnel == null) {
            return;
        }
        try {
            Map<String, Object> omegaAddrs = new HashMap<>();

            omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
            omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
            omegaAddrs.put("tunnel_start_lon", tunnel.getStartPoint().lon);
            omegaAddrs.put("tunnel_start_lat", tunnel.getStartPoint().lat);
            omegaAddrs.put("tunnel_end_lon", tunnel.getEndPoint().lon);
            omegaAddrs.put("tunnel_end_lat", tunnel.getEndPoint().lat);
            omegaAddrs.put("tunnel_len", tunnel.getLength());
            omegaAddrs.put("inertial_len", inertialRouteLen);
            omegaAddrs.put("navi_type", navType);

            Omega.trackEvent("tech_global_map_inertial_productivity", omegaAddrs);
        } catch (Exception e) {
            DLog.d(TAG + "### trackProductivity: " + e.getMessage());
        }
    }

    public static void trackReserved(long tunnelTime, int inertialNum, double inertialRouteLen) {

    }

    /**
     * Pairs one inertial fix with one GPS fix, with i_ prefixes on inertial fields and g_ prefixes
     * on GPS fields; if either fix is null, no event is sent.
     */
    public static void trackGpsCorrection(DIDILocation inertialLocation, DIDILocation gpsLocation) {
        if (inertialLocation == null || gpsLocation == null) {
            return;
        }
        try {
            Map<String, Object> omegaAddrs = new HashMap<>();

            omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
            omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
            omegaAddrs.put("i_longitude", inertialLocation.getLongitude());
            omegaAddrs.put("i_latitude", inertialLocation.getLatitude());
            omegaAddrs.put("i_speed", inertialLocation.getSpeed());
            omegaAddrs.put("i_provider", inertialLocation.getProvider());
            omegaAddrs.put("i_gps_time", inertialLocation.getTime());
            omegaAddrs.put("i_local_time", inertialLocation.getLocalTime());

            omegaAddrs.put("g_longitude", gpsLocation.getLongitude());
            omegaAddrs.put("g_latitude", gpsLocation.getLatitude());
            omegaAddrs.put("g_speed", gpsLocation.getSpeed());
            omegaAddrs.put("g_provider", gpsLocation.getProvider());
            omegaAddrs.put("g_gps_time", gpsLocation.getTime());
            omegaAddrs.put("g_local_time", gpsLocation.getLocalTime());
            omegaAddrs.put("navi_type", navType);

            Omega.trackEvent("tech_global_map_inertial_gps_correction", omegaAddrs);
        } catch (Exception e) {
            DLog.d(TAG + "### trackGPSCorrection: " + e.getMessage());
        }
    }

    /**
     * Builds exactly the same payload as trackGpsCorrection; only the event name differs.
     */
    public static void trackInertialPrecision(DIDILocation inertialLocation, DIDILocation gpsLocation) {
        if (inertialLocation == null || gpsLocation == null) {
            return;
        }
        try {
            Map<String, Object> omegaAddrs = new HashMap<>();

            omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
            omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
            omegaAddrs.put("i_longitude", inertialLocation.getLongitude());
            omegaAddrs.put("i_latitude", inertialLocation.getLatitude());
            omegaAddrs.put("i_speed", inertialLocation.getSpeed());
            omegaAddrs.put("i_provider", inertialLocation.getProvider());
            omegaAddrs.put("i_gps_time", inertialLocation.getTime());
            omegaAddrs.put("i_local_time", inertialLocation.getLocalTime());

            omegaAddrs.put("g_longitude", gpsLocation.getLongitude());
            omegaAddrs.put("g_latitude", gpsLocation.getLatitude());
            omegaAddrs.put("g_speed", gpsLocation.getSpeed());
            omegaAddrs.put("g_provider", gpsLocation.getProvider());
            omegaAddrs.put("g_gps_time", gpsLocation.getTime());
            omegaAddrs.put("g_local_time", gpsLocation.getLocalTime());
            omegaAddrs.put("navi_type", navType);

            Omega.trackEvent("tech_global_map_inertial_precision", omegaAddrs);
        } catch (Exception e) {
            DLog.d(TAG + "### trackInertialPrecision: " + e.getMessage());
        }
    }

    /**
     * Sends the speed and the limit as given; no comparison happens here, so the caller decides
     * when the limit counts as exceeded.
     */
    public static void trackSpeedExceedLimit(float curSpeed, int limitSpeed) {
        try {
            Map<String, Object> omegaAddrs = new HashMap<>();

            omegaAddrs.put("cur_speed", curSpeed);
            omegaAddrs.put("limit_speed", limitSpeed);
            omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
            omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
            omegaAddrs.put("navi_type", navType);

            Omega.trackEvent("tech_global_map_inertial_speed_exceed", omegaAddrs);
        } catch (Exception e) {
            DLog.d(TAG + "### trackSpeedExceedLimit: " + e.getMessage());
        }
    }

    /**
     * A null datumPoint still sends the event, with longitude, latitude and both times set to 0.
     */
    public static void trackStartFailedReason(int status, DatumPoint datumPoint) {
        try {
            Map<String, Object> omegaAddrs = new HashMap<>();

            omegaAddrs.put("fail_reason", status);
            omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
            omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
            omegaAddrs.put("longitude", datumPoint == null ? 0 : datumPoint.getLongitude());
            omegaAddrs.put("latitude", datumPoint == null ? 0 : datumPoint.getLatitude());
            omegaAddrs.put("gps_time", datumPoint == null ? 0 : datumPoint.getGpsTime());
            omegaAddrs.put("local_time", datumPoint == null ? 0 : datumPoint.getLocalTime());
            omegaAddrs.put("navi_type", navType);

            Omega.trackEvent("tech_global_map_inertial_start_fail_reason", omegaAddrs);
        } catch (Exception e) {
            DLog.d(TAG + "### trackStartFailedReason: " + e.getMessage());
        }

    }

    /**
     * Same shape as trackStartFailedReason, but the status goes under stop_reason and the event
     * name differs.
     */
    public static void trackStoppedReason(int status, DatumPoint datumPoint) {
        try {
            Map<String, Object> omegaAddrs = new HashMap<>();

            omegaAddrs.put("stop_reason", status);
            omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
            omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
            omegaAddrs.put("longitude", datumPoint == null ? 0 : datumPoint.getLongitude());
            omegaAddrs.put("latitude", datumPoint == null ? 0 : datumPoint.getLatitude());
            omegaAddrs.put("gps_time", datumPoint == null ? 0 : datumPoint.getGpsTime());
            omegaAddrs.put("local_time", datumPoint == null ? 0 : datumPoint.getLocalTime());
            omegaAddrs.put("navi_type", navType);

            Omega.trackEvent("tech_global_map_inertial_stop_reason", omegaAddrs);
        } catch (Exception e) {
            DLog.d(TAG + "### trackStoppedReason: " + e.getMessage());
        }
    }

    /**
     * Collects one inertial run for a speed comparison: the inertial start, inertial stop and GPS
     * stop points, their times in milliseconds, and the route lengths derived from them. Both stop
     * setters measure from startDatumPoint, so setInertialStartInfo must come first, and
     * startTrackSpeedDiff last; a stop set before any start gives a length of -1.
     */
    public static class DataForSpeedTrack {
        /**
         * Length of each route segment, indexed by a DatumPoint's segment index; the list
         * reference is stored as passed in, so later changes by the caller are seen here.
         */
        private final List<Double> segmentsLength;

        private DatumPoint startDatumPoint;
        private DatumPoint stopDatumPoint;
        private DatumPoint stopGpsDatumPoint;
        private long startInertialTime;
        private long stopInertialTime;
        private long stopGpsTime;
        private double inertialLen;
        private double gpsLen;

        public DataForSpeedTrack(List<Double> segmentsLength) {
            this.segmentsLength = segmentsLength;
        }

        /**
         * Clears only the three points; times and lengths keep their values. Because
         * startDatumPoint is null again, the next setInertialStartInfo can record a fresh start.
         */
        private void clear() {
            startDatumPoint = null;
            stopDatumPoint = null;
            stopGpsDatumPoint = null;
        }

        // Distance along the route between two points; -1 when it cannot be computed
        private double getRoutePointDistance(DatumPoint start, DatumPoint end) {
            if (start == null || end == null) {
                return -1;
            } else if (segmentsLength == null || segmentsLength.size() <= end.getSegmentIndex()) {
                return -1;
            } else if (end.getSegmentIndex() < start.getSegmentIndex()) {
                return -1;
            } else if (start.getSegmentIndex() == end.getSegmentIndex()) {
                return end.getSegmentOffset() - start.getSegmentOffset();
            } else {
                // Example with lengths [100, 200, 300], start at segment 0 offset 30 and end at
                // segment 2 offset 50: the loop adds 100 + 200 = 300, minus 30 gives 270, plus 50
                // gives 320.
                double len = 0;
                for (int i = start.getSegmentIndex(); i < end.getSegmentIndex(); i++) {
                    len += segmentsLength.get(i);
                }
                len -= start.getSegmentOffset();
                len += end.getSegmentOffset();
                return len;
            }
        }

        public DatumPoint getStopDatumPoint() {
            return stopDatumPoint;
        }

        public void setGpsStopInfo(DatumPoint datumPoint) {
            // A null point falls back to the wall clock so a stop time is still recorded, while
            // the distance becomes -1 because the end point is null.
            stopGpsTime = datumPoint == null ? System.currentTimeMillis() : datumPoint.getLocalTime();
            stopGpsDatumPoint = datumPoint;

            gpsLen = getRoutePointDistance(startDatumPoint, stopGpsDatumPoint);
        }

        public void setInertialStartInfo(DatumPoint datumPoint) {
            // Only the first start is kept; later calls are ignored until clear() runs. Passing
            // null leaves startDatumPoint null, so a later call overwrites the time recorded here.
            if (startDatumPoint == null) {
                startInertialTime = datumPoint == null ? System.currentTimeMillis() : datumPoint.getLocalTime();
                startDatumPoint = datumPoint;
            }
        }

        public void setInertialStopInfo(DatumPoint datumPoint) {
            // Each call replaces the previous inertial stop, so the last stop set before
            // startTrackSpeedDiff is the one reported.
            stopInertialTime = datumPoint == null ? System.currentTimeMillis() : datumPoint.getLocalTime();
            stopDatumPoint = datumPoint;

            inertialLen = getRoutePointDistance(startDatumPoint, stopDatumPoint);
        }

        /**
         * Reports the collected run as one speed_diff event, then clears the points; clear() sits
         * outside the try, so it runs even when the report fails.
         */
        public void startTrackSpeedDiff() {
            try {
                Map<String, Object> omegaAddrs = new HashMap<>();

                omegaAddrs.put("order_id", DriverState.getInstance().getOrderId());
                omegaAddrs.put("driver_id", DriverState.getInstance().getDriverId());
                omegaAddrs.put("i_start_lon", startDatumPoint == null ? 0 : startDatumPoint.getLongitude());
                omegaAddrs.put("i_start_lat", startDatumPoint == null ? 0 : startDatumPoint.getLatitude());
                // Integer division truncates milliseconds to whole seconds, so 95500 becomes 95.
                omegaAddrs.put("i_start_time", startInertialTime / 1000);
                omegaAddrs.put("i_stop_lon", stopDatumPoint == null ? 0 : stopDatumPoint.getLongitude());
                omegaAddrs.put("i_stop_lat", stopDatumPoint == null ? 0 : stopDatumPoint.getLatitude());
                omegaAddrs.put("i_stop_time", stopInertialTime / 1000);
                omegaAddrs.put("g_stop_lon", stopGpsDatumPoint == null ? 0 : stopGpsDatumPoint.getLongitude());
                omegaAddrs.put("g_stop_lat", stopGpsDatumPoint == null ? 0 : stopGpsDatumPoint.getLatitude());
                omegaAddrs.put("g_stop_time", stopGpsTime / 1000);

                omegaAddrs.put("i_len", inertialLen);
                omegaAddrs.put("g_len", gpsLen);

                // The elapsed time is converted to fractional seconds before the length is
                // divided by it. Example: 1500 over 95500 ms gives 95.5 s, about 15.71 per second. A
                // length of zero or less reports -1.
                double iSpeed = inertialLen <= 0 ? -1 : (inertialLen / ((stopInertialTime - startInertialTime) / 1000.0));
                // The GPS speed also measures from the inertial start time, here up to the GPS
                // stop time. With a positive length and equal times, the double division gives
                // infinity instead of throwing.
                double gSpeed = gpsLen <= 0 ? -1 : (gpsLen / ((stopGpsTime - startInertialTime) / 1000.0));
                omegaAddrs.put("i_speed", iSpeed);
                omegaAddrs.put("g_speed", gSpeed);
                // The speeds are logged before trackEvent, so they still appear in the debug log
                // if sending fails.
                DLog.d(TAG + "### startTrackSpeedDiff, i_speed = " + iSpeed + ", g_speed = " + gSpeed);
                omegaAddrs.put("navi_type", navType);

                Omega.trackEvent("tech_global_map_inertial_speed_diff", omegaAddrs);
            } catch (Exception e) {
                DLog.d(TAG + "### startTrackSpeedDiff: " + e.getMessage());
            }

            clear();
        }
    }
}
