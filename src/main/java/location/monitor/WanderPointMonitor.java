/*
 * Watches successive fused, GPS and network location fixes and reports a tracking event when a fix
 * lands farther from the previous fix of the same source than a configured threshold while its
 * accuracy is better than that threshold. The constructor reads the on/off switch and the
 * thresholds from a remote feature toggle once, and every callback does nothing while the monitor
 * is disabled. Each source keeps its own last fix: the first fix only becomes the baseline, and
 * each later one is checked against it and then replaces it. reportWander caps reports per source
 * for each order and resets the counts whenever the driver's order id changes.
 */
package location.monitor;

import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.PickupModel;
import com.didichuxing.bigdata.dp.locsdk.LocTracker;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import com.didichuxing.bigdata.dp.locsdk.utils.Utils;
import com.didi.common.map.util.GeoUtil;
import driver.DriverState;

import java.util.HashMap;
import java.util.Map;

public class WanderPointMonitor implements LocationListener2 {
    public final static String TAG = "WanderPointMonitor";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile WanderPointMonitor instance = null;
    /**
     * Stays false unless the toggle allows and also yields an experiment, so it is decided once,
     * when the instance is built.
     */
    public boolean enabled = false;
    // wander criteria
    public int flpThreshold = 200;
    public int gpsThreshold = 200;
    public int nlpThreshold = 5000;
    /**
     * Reports for a source in the same order are refused once that source's count exceeds this
     * value; see shouldReport.
     */
    public int maxReportSize = 20;
    // history locations
    public DIDILocation lastFlpLocation = null;
    /**
     * Baselines for the next comparison; each is null until its source's first fix, and again
     * after destroy.
     */
    public DIDILocation lastGpsLocation = null;
    public DIDILocation lastNlpLocation = null;
    // satellite info
    public int satelliteCount = -1;
    /**
     * Both satellite values stay -1 until setSatelliteInfo is called, and are sent as -1 in that
     * case.
     */
    public float carrierToNoise = -1;
    // current order id
    public String orderId = "";
    /**
     * Per-source report counts indexed by type; all three are reset together when the order
     * changes and on destroy.
     */
    public int[] reportCounts;

    private boolean isEnabled() {
        return enabled;
    }

    public WanderPointMonitor() {
        // A null toggle, or one that does not allow, leaves the monitor disabled with the default
        // thresholds.
        Toggle monitor = com.didichuxing.apollo.sdk.Apollo.getToggle("global_map_wander_point_monitor");
        if (monitor != null && monitor.allow()) {
            Experiment exp = monitor.getExperiment();
            // If the toggle allows but has no experiment, nothing is set or logged and enabled
            // stays false.
            if (exp != null) {
                enabled = true;
                flpThreshold = exp.getParam("flp_threshold", 200);
                gpsThreshold = exp.getParam("gps_threshold", 200);
                nlpThreshold = exp.getParam("nlp_threshold", 5000);
                maxReportSize = exp.getParam("max_report_size", 20);
                DLog.d(TAG + " global_map_wander_point_monitor allow: " + "," +
                        flpThreshold + "," + gpsThreshold + "," + nlpThreshold + "," + maxReportSize);
            }
        } else {
            enabled = false;
            DLog.d(TAG + " global_map_wander_point_monitor NOT allow");
        }
        // 0: flp, 1: gps, 2: nlp
        reportCounts = new int[]{0, 0, 0};
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock keeps two racing
     * threads from building two monitors.
     */
    public static WanderPointMonitor getInstance() {
        if (instance == null) {
            synchronized (WanderPointMonitor.class) {
                if (instance == null) {
                    instance = new WanderPointMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Decides whether the given type may report again for the current order. In the same order, a
     * report is allowed while its count is at most maxReportSize: with 20, a count of 20 passes
     * and a count of 21 is refused.
     */
    private boolean shouldReport(int index) {
        if (orderId.equals(DriverState.getInstance().getOrderId())) {
            if (reportCounts[index] > maxReportSize) {
                return false;
            }
        } else {
            // A new order adopts its id and clears all three counts, so every source starts the
            // new order from zero.
            orderId = DriverState.getInstance().getOrderId();
            reportCounts = new int[]{0, 0, 0};
            reportCounts[index] = 0;
            return true;
        }
        return true;
    }

    /**
     * The first fix after enabling or after destroy only sets the baseline. Each later fix is
     * checked and then replaces the baseline whether or not it was reported, so every jump is
     * measured between consecutive fixes.
     */
    @Override
    public void onFlpLocation(DIDILocation location) {
        if (!isEnabled()) {
            return;
        }
        DIDILocation newFlp = DIDILocation.copyOf(location);
        if (lastFlpLocation == null) {
            lastFlpLocation = newFlp;
            return;
        }
        checkFlpWander(newFlp);
        lastFlpLocation = newFlp;
    }

    @Override
    public void onGpsLocation(DIDILocation location) {
        if (!isEnabled()) {
            return;
        }
        DIDILocation newLocation = DIDILocation.copyOf(location);
        if (lastGpsLocation == null) {
            lastGpsLocation = newLocation;
            return;
        }
        checkGpsWander(newLocation);
        lastGpsLocation = newLocation;
    }

    /**
     * Network fixes arrive here as a PickupModel. Each is converted to a location tagged with the
     * nlp source and a timestamp taken on arrival, then handled against lastNlpLocation like the
     * other sources.
     */
    @Override
    public void onGnssStatus(PickupModel location) {
        if (!isEnabled()) {
            return;
        }
        DIDILocation newLocation = DIDILocation.fromPickupModel(location, ETraceSource.nlp, Utils.getTimestamp());
        if (lastNlpLocation == null) {
            lastNlpLocation = newLocation;
            return;
        }
        checkNlpWander(newLocation);
        lastNlpLocation = newLocation;
    }

    /**
     * The latest values are attached to every later report.
     */
    @Override
    public void setSatelliteInfo(int satelliteCount, float carrierToNoise) {
        if (!isEnabled()) {
            return;
        }
        this.satelliteCount = satelliteCount;
        this.carrierToNoise = carrierToNoise;
    }

    /**
     * Clears the baselines and counts so that the next fix of each source starts fresh; orderId
     * and the satellite values are kept.
     */
    @Override
    public void destroy() {
        if (!isEnabled()) {
            return;
        }
        lastFlpLocation = null;
        lastGpsLocation = null;
        lastNlpLocation = null;
        reportCounts = new int[]{0, 0, 0};
    }

    /**
     * Both conditions use the same threshold and are strict. With 200, a fix with accuracy 15 that
     * lands 350 m from the previous fix is reported as type 0, while a fix with accuracy 250, or
     * one that lands exactly 200 m away, is not.
     */
    public final void checkFlpWander(DIDILocation newLocation) {
        if (lastFlpLocation == null || newLocation == null) {
            return;
        }
        double wanderDistance = distanceMeters(lastFlpLocation.getLatitude(), lastFlpLocation.getLongitude(),
                newLocation.getLatitude(), newLocation.getLongitude());
        // The difference between the two fixes' own timestamps, sent as time_diff.
        long timeDiff = (newLocation.getTime() - lastFlpLocation.getTime());
        float accuracy = newLocation.getAccuracy();
        if (accuracy < flpThreshold && wanderDistance > flpThreshold) {
            // type 0 : FLP，单位:米, location信息, 时间戳
            reportWander(0, wanderDistance, timeDiff, newLocation);
        }
    }

    /**
     * Same rule as checkFlpWander, using gpsThreshold and type 1.
     */
    public final void checkGpsWander(DIDILocation newLocation) {
        if (lastGpsLocation == null || newLocation == null) {
            return;
        }
        double wanderDistance = distanceMeters(lastGpsLocation.getLatitude(), lastGpsLocation.getLongitude(),
                newLocation.getLatitude(), newLocation.getLongitude());
        long timeDiff = (newLocation.getTime() - lastGpsLocation.getTime());
        float accuracy = newLocation.getAccuracy();
        if (accuracy < gpsThreshold && wanderDistance > gpsThreshold) {
            // type 1 : GPS，单位:米, location信息, 时间戳
            reportWander(1, wanderDistance, timeDiff, newLocation);
        }
    }

    /**
     * Same rule using nlpThreshold, which defaults to 5000 m, and type 2, so network fixes may
     * jump much farther before they are reported.
     */
    public final void checkNlpWander(DIDILocation newLocation) {
        if (lastNlpLocation == null || newLocation == null) {
            return;
        }
        double wanderDistance = distanceMeters(lastNlpLocation.getLatitude(), lastNlpLocation.getLongitude(),
                newLocation.getLatitude(), newLocation.getLongitude());
        long timeDiff = (newLocation.getTime() - lastNlpLocation.getTime());
        float accuracy = newLocation.getAccuracy();
        if (accuracy < nlpThreshold && wanderDistance > nlpThreshold) {
            // type 2 : NLP，单位:米, location信息, 时间戳
            reportWander(2, wanderDistance, timeDiff, newLocation);
        }
    }

    /**
     * 计算球面上两点之间的距离
     *
     * @return 两点之间的弧线距离，单位: 米
     */
    public final double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        // Arc length is the central angle times the sphere's radius; a mean Earth radius in metres
        // is used, so an angle of 0.0001 gives about 637 m.
        double earthRadius = 6371009;
        return GeoUtil.centralAngle(lat1, lng1, lat2, lng2) * earthRadius;
    }

    /**
     * @param type        0: flp; 1: gps; 2: nlp
     * @param wanderDis   漂移距离
     * @param timeDiff    时间差，也就是前后两点两次定位的时间差
     * @param newLocation 当前定位点的信息
     */
    public final void reportWander(int type, double wanderDis, long timeDiff, DIDILocation newLocation) {
        // With no active order, nothing is sent or counted and the per-order counts are not reset.
        String orderId = DriverState.getInstance().getOrderId();
        if ("".equals(orderId)) {
            return;
        }
        if (!shouldReport(type)) {
            return;
        }
        // The count is incremented before the event is built, so the first report of an order
        // carries times 1.
        reportCounts[type]++;
        DLog.d(TAG + " type: " + type + ", times: " + reportCounts[type]);
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", DriverState.getInstance().getOrderId());
        params.put("driver_id", DriverState.getInstance().getDriverId());
        params.put("type", type);
        params.put("wander_dis", wanderDis);
        // The satellite fields carry the last values given to setSatelliteInfo, or -1 if none have
        // arrived.
        params.put("satellite_num", satelliteCount);
        params.put("cnd", carrierToNoise);
        params.put("sys_time", System.currentTimeMillis());
        // Longitude comes first in this comma-joined pair.
        params.put("lng_lat", newLocation.getLongitude() + "," + newLocation.getLatitude());
        params.put("speed", newLocation.getSpeed());
        params.put("ntp_time", newLocation.getTime());
        params.put("bearing", newLocation.getBearing());
        params.put("acc", newLocation.getAccuracy());
        params.put("times", reportCounts[type]);
        params.put("time_diff", timeDiff);
        LocTracker.trackEvent("tech_global_map_wander_point", params);
    }
}
