/*
 * Watches the FLP and GPS streams for frozen fixes that still claim motion. Each stream keeps its
 * own window of recent fixes, and a new fix is reported when the full window holds only fixes
 * identical to it in position, accuracy, bearing and speed, with every one of them above
 * speedThreshold. FLP fixes are checked against and stored in gpsQueue and reported as type 1; GPS
 * fixes use flpQueue and type 0. Reports carry the latest satellite info and are capped per order
 * through reportCounts. Settings come from a remote toggle when the shared instance is built.
 */
package location.monitor;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocTracker;
import com.didichuxing.bigdata.dp.locsdk.PickupModel;

import driver.DriverState;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StaticPointMonitor implements LocationListener2 {

    public static final String TAG = "StaticPointMonitor";

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile StaticPointMonitor instance;

    /**
     * Becomes true only when the toggle is allowed and returns an experiment; every callback
     * returns early while it is false.
     */
    public boolean enabled = false;

    /**
     * Per-type cap checked in shouldReport before each report of a given order.
     */
    public int maxReportSize = 10;

    /**
     * Serves both as each window's capacity and as the minimum fill before any stationary check
     * can succeed.
     */
    public int maxQueueSize = 10;

    /**
     * A fix at or below this speed never counts toward a frozen window.
     */
    public float speedThreshold = 0.8f;

    /**
     * Filled by onGpsLocation, so it holds GPS fixes.
     */
    public final ConcurrentLinkedQueue<DIDILocation> flpQueue;

    /**
     * Filled by onFlpLocation, so it holds FLP fixes.
     */
    public final ConcurrentLinkedQueue<DIDILocation> gpsQueue;

    /**
     * Stays -1, like signalQuality, until setSatelliteInfo runs, and is then sent unchanged with
     * each report.
     */
    public int satelliteNum = -1;

    public float signalQuality = -1.f;

    public String lastOrderId = "";

    /**
     * Indexed by report type: slot 0 counts GPS reports and slot 1 counts FLP reports for
     * lastOrderId.
     */
    public int[] reportCounts;

    public StaticPointMonitor() {
        Toggle config = Apollo.getToggle("global_map_static_point_monitor");
        if (config != null && config.allow()) {
            Experiment exp = config.getExperiment();
            if (exp != null) {
                enabled = true;
                maxReportSize = exp.getParam("max_report_size", 10);
                maxQueueSize = exp.getParam("max_queue_size", 10);
                // The speed threshold arrives as a string; a non-numeric value throws
                // NumberFormatException from the constructor, so getInstance fails.
                speedThreshold = Float.parseFloat(exp.getParam("speed_threshold", "0.8"));
                DLog.d(TAG + " global_map_static_point_monitor allow: " + maxReportSize);
            }
        } else {
            enabled = false;
            DLog.d(TAG + " global_map_static_point_monitor NOT allow");
        }
        reportCounts = new int[]{0, 0};
        flpQueue = new ConcurrentLinkedQueue<>();
        gpsQueue = new ConcurrentLinkedQueue<>();
    }

    public static StaticPointMonitor getInstance() {
        if (null == instance) {
            synchronized (StaticPointMonitor.class) {
                if (null == instance) {
                    instance = new StaticPointMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onFlpLocation(DIDILocation didiLocation) {
        if (!isEnabled()) {
            return;
        }
        if (didiLocation == null) {
            return;
        }
        // Checking before adding keeps the current fix out of the window it is compared against.
        if (isStationaryInQueue(didiLocation, gpsQueue)) {
            reportStaticPoint(1, didiLocation);
        }
        addToQueue(didiLocation, gpsQueue);
    }

    @Override
    public void onGpsLocation(DIDILocation didiLocation) {
        if (!isEnabled()) {
            return;
        }
        if (didiLocation == null) {
            return;
        }
        // GPS fixes are compared with, and then appended to, flpQueue, and are reported as type 0.
        if (isStationaryInQueue(didiLocation, flpQueue)) {
            reportStaticPoint(0, didiLocation);
        }
        addToQueue(didiLocation, flpQueue);
    }

    @Override
    public void onGnssStatus(PickupModel pickupModel) {
        // do nothing
    }

    @Override
    public void setSatelliteInfo(int sourSatelliteNums, float avgCnd) {
        if (!isEnabled()) {
            return;
        }
        // These values persist until overwritten; destroy does not reset them.
        satelliteNum = sourSatelliteNums;
        signalQuality = avgCnd;
    }

    @Override
    public void destroy() {
        if (!isEnabled()) {
            return;
        }
        // lastOrderId and the satellite values survive, and a disabled instance clears nothing.
        reportCounts = new int[]{0, 0};
        flpQueue.clear();
        gpsQueue.clear();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void addToQueue(DIDILocation didiLocation, final ConcurrentLinkedQueue<DIDILocation> queue) {
        // Drops the oldest copy once the window holds maxQueueSize entries, keeping its size at
        // that limit.
        if (queue.size() >= maxQueueSize) {
            queue.poll();
        }
        queue.offer(DIDILocation.copy(didiLocation));
    }

    public final boolean isStationaryInQueue(DIDILocation curDidiLocation,
                                        final ConcurrentLinkedQueue<DIDILocation> queue) {
        // With maxQueueSize 10, the first ten fixes of a stream can never trigger a report; the
        // eleventh is the first that can.
        if (queue.size() < maxQueueSize) {
            return false;
        }
        // One mismatching or slow entry is enough to rule out a report.
        for (DIDILocation flp : queue) {
            if (!isDistinctFromLocation(curDidiLocation, flp)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isDistinctFromLocation(DIDILocation curLocation, DIDILocation queueLocation) {
        // Returns true only when both fixes are above speedThreshold and match on all five fields;
        // with threshold 0.8, a speed of exactly 0.8 already returns false.
        if (curLocation == null || queueLocation == null) {
            return false;
        }
        if (curLocation.getSpeed() <= speedThreshold) {
            return false;
        }
        if (queueLocation.getSpeed() <= speedThreshold) {
            return false;
        }
        // 定位一模一样则认为不可信
        if (isDifferent(queueLocation.getLatitude(), curLocation.getLatitude())) {
            return false;
        }
        if (isDifferent(queueLocation.getLongitude(), curLocation.getLongitude())) {
            return false;
        }
        if (isDifferent(queueLocation.getAccuracy(), curLocation.getAccuracy())) {
            return false;
        }
        if (isDifferent(queueLocation.getBearing(), curLocation.getBearing())) {
            return false;
        }
        if (isDifferent(queueLocation.getSpeed(), curLocation.getSpeed())) {
            return false;
        }
        return true;
    }

    public final boolean isDifferent(double value1, double value2) {
        // Same 1e-12 tolerance as the FLP monitor, so equality here is effectively exact.
        return Math.abs(value1 - value2) > 1e-12;
    }

    public final void reportStaticPoint(int type, DIDILocation location) {
        // Without a current order, nothing is reported and the counters are left unchanged.
        if ("".equals(DriverState.getInstance().getOrderId())) {
            return;
        }
        // shouldReport may reset both counters when the order changes, so it must run before the
        // increment.
        if (!shouldReport(type)) {
            return;
        }
        // Incremented before the payload is built, so "times" is 1 for the first report of a type
        // in an order; type must be 0 or 1.
        reportCounts[type]++;
        DLog.d(TAG + " type: " + type + ", times: " + reportCounts[type]);

        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("order_id", DriverState.getInstance().getOrderId());
        extInfo.put("driver_id", DriverState.getInstance().getDriverId());
        extInfo.put("type", type);
        extInfo.put("satellite_num", satelliteNum);
        extInfo.put("cnd", signalQuality);
        extInfo.put("sys_time", System.currentTimeMillis());
        extInfo.put("lng_lat", location.getLongitude() + "," + location.getLatitude());
        extInfo.put("speed", location.getSpeed());
        extInfo.put("ntp_time", location.getNtpTime());
        extInfo.put("bearing", location.getBearing());
        extInfo.put("acc", location.getAccuracy());
        extInfo.put("times", reportCounts[type]);

        LocTracker.trackEvent("tech_global_map_static_point", extInfo);
    }

    public final boolean shouldReport(int type) {
        if (lastOrderId.equals(DriverState.getInstance().getOrderId())) {
            // Allows reports while count <= maxReportSize; with maxReportSize 10, up to 11 reports
            // per type are sent for one order.
            return reportCounts[type] <= maxReportSize;
        } else {
            // A new order id clears both types' counts, not just the one being reported.
            lastOrderId = DriverState.getInstance().getOrderId();
            reportCounts = new int[]{0, 0};
            reportCounts[type] = 0;
            return true;
        }
    }

    public final void dumpQueue() {
        // the messages are built but not printed
        new StringBuilder().append("mFlpQueue size is: ").append(flpQueue.size());
        // Walks only flpQueue, which holds GPS fixes.
        for (DIDILocation location : flpQueue) {
            new StringBuilder().append("--> queue: ").append(location);
        }
    }
}
