/*
 * Keeps a rolling window of recent FLP fixes and the latest GPS fix, fed through addFlpLocation
 * and addGpsLocation, and getBestLocation picks which one to return. When the window is at least
 * half full and each non-null queued FLP fix matches the newest one in every compared field, FLP
 * is treated as stuck, and a GPS fix younger than gpsValidDiff seconds is returned instead. Each
 * such decision may be tracked as an event for the current order, capped by maxReport. Settings
 * are read from a remote toggle when the shared instance is built, and destroy resets the window
 * and the per-order counter.
 */
package location.monitor;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.FLPDiffInfoGetter;
import com.didichuxing.bigdata.dp.locsdk.LocTracker;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import driver.DriverState;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FlpDataMonitor implements FlpMonitor {

    public static final String TAG = "FLPDataMonitor";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile FlpDataMonitor instance;

    /**
     * Bounded to about cacheSize entries by addFlpLocation, oldest first; its newest entry is the
     * same object as lastFlpLocation.
     */
    public final ConcurrentLinkedQueue<DIDILocation> flpQueue;

    public boolean enabled = false;

    public boolean reportEnabled = false;

    public int cacheSize = 10;

    /**
     * Measured in seconds and multiplied by 1000 before it is compared with a millisecond age.
     */
    public int gpsValidDiff = 15;

    /**
     * Also the tail of flpQueue, so the staleness loop in getBestLocation compares this fix with
     * itself as well.
     */
    public DIDILocation lastFlpLocation = null;

    public DIDILocation lastGpsLocation = null;

    /**
     * Together with orderCount, this caps tracked events per order; both are reset by destroy and
     * whenever the driver's order id changes.
     */
    public String orderId = "";

    public int orderCount = 0;

    /**
     * Stays 10 when no experiment is present; with an experiment, a missing "max_report" param
     * yields 15.
     */
    public int maxReport = 10;

    public FlpDataMonitor() {
        Toggle flpExp = Apollo.getToggle("global_map_flp_loc_monitor");
        // If the toggle is allowed but has no experiment, every field keeps its default, so the
        // monitor stays disabled.
        if (flpExp != null && flpExp.allow()) {
            Experiment exp = flpExp.getExperiment();
            if (exp != null) {
                enabled = exp.getParam("enable", 0).intValue() == 1;
                reportEnabled = exp.getParam("is_report", 0).intValue() == 1;
                cacheSize = (exp.getParam("cache_size", 10)).intValue();
                gpsValidDiff = (exp.getParam("gps_valid_diff", 15)).intValue();
                maxReport = (exp.getParam("max_report", 15)).intValue();
                DLog.d(TAG + " global_map_flp_loc_monitor allow: " + enabled + "," + reportEnabled
                        + "," + cacheSize + "," + gpsValidDiff + "," + maxReport);
            }
        } else {
            DLog.d(TAG + " global_map_flp_loc_monitor NOT allow");
        }
        // Built whichever branch runs, so the queue exists even when the monitor is disabled.
        flpQueue = new ConcurrentLinkedQueue<>();
    }

    public static FlpDataMonitor getInstance() {
        if (null == instance) {
            synchronized (FlpDataMonitor.class) {
                if (null == instance) {
                    instance = new FlpDataMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void addFlpLocation(DIDILocation didiLocation) {
        // The stored object is also the one queued, so lastFlpLocation always equals the queue's
        // newest element.
        lastFlpLocation = DIDILocation.copy(didiLocation);
        // Evicts the oldest entry before adding once the window is full; with cacheSize 10, the
        // eleventh fix pushes out the first.
        if (flpQueue.size() >= cacheSize) {
            flpQueue.poll();
        }
        flpQueue.offer(lastFlpLocation);
    }

    @Override
    public void addGpsLocation(DIDILocation didiLocation) {
        lastGpsLocation = DIDILocation.copy(didiLocation);
    }

    @Override
    public DIDILocation getBestLocation() {
        // Too little history to judge: with cacheSize 10, fewer than 5 queued fixes returns the
        // latest FLP fix directly, which may still be null.
        if (flpQueue.size() < cacheSize / 2) {
            return lastFlpLocation;
        }
        if (lastFlpLocation == null) {
            return null;
        }
        // FLP数据没有变化则认为不可信
        for (DIDILocation flp : flpQueue) {
            if (flp != null && !isSameAsLast(flp)) {
                return lastFlpLocation;
            }
        }
        // Reaching here means the whole window is frozen; without any GPS fix, the frozen FLP fix
        // is returned and nothing is reported.
        if (lastGpsLocation != null) {
            // gpsValidDiff秒之内的GPS结果认为是可信的
            long interval = System.currentTimeMillis() - lastGpsLocation.getLocalTime();
            // With gpsValidDiff 15, a GPS fix aged 0 to 14999 ms is accepted; a negative age,
            // meaning its local time is ahead of the clock, is rejected.
            if (interval >= 0 && interval < gpsValidDiff * 1000L) {
                DLog.d(TAG + " return 0 " + lastGpsLocation);
                // Code 0 records that GPS replaced frozen FLP; code 1 below records that GPS was
                // too old and FLP was kept.
                reportStatus(0);
                return lastGpsLocation;
            }
            DLog.d(TAG + " return 1 " + lastFlpLocation);
            reportStatus(1);
        }
        return lastFlpLocation;
    }

    @Override
    public boolean isEnabled() {
        // Needs both the toggle's "enable" param and the current trace source being googleflp;
        // either one alone returns false.
        return enabled && ETraceSource.googleflp == FLPDiffInfoGetter.getInstance().getTraceSource();
    }

    @Override
    public void destroy() {
        // Only the collected data and the order counter are cleared; the settings read in the
        // constructor and the singleton itself stay in place.
        DLog.d(TAG + " destroyed");
        flpQueue.clear();
        lastGpsLocation = null;
        lastFlpLocation = null;
        orderId = "";
        orderCount = 0;
    }

    public final String formatLocation(DIDILocation location) {
        // Joins six values with "|", in the order latitude, longitude, speed, accuracy, bearing,
        // NTP time; the location must not be null.
        return location.getLatitude() + "|"
                + location.getLongitude() + "|"
                + location.getSpeed() + "|"
                + location.getAccuracy() + "|"
                + location.getBearing() + "|"
                + location.getNtpTime();
    }

    public final boolean isCoordinateDifferent(double value1, double value2) {
        // A tolerance of 1e-12 makes this a near-exact check; it is also used for accuracy,
        // bearing and speed, which are widened to double.
        return Math.abs(value1 - value2) > 1e-12;
    }

    /**
     * Needs lastFlpLocation to be non-null; getBestLocation checks that before it loops.
     */
    public final boolean isSameAsLast(DIDILocation didiLocation) {
        if (isCoordinateDifferent(didiLocation.getLatitude(), lastFlpLocation.getLatitude())) {
            return false;
        }
        if (isCoordinateDifferent(didiLocation.getLongitude(), lastFlpLocation.getLongitude())) {
            return false;
        }
        if (isCoordinateDifferent(didiLocation.getAccuracy(), lastFlpLocation.getAccuracy())) {
            return false;
        }
        if (isCoordinateDifferent(didiLocation.getBearing(), lastFlpLocation.getBearing())) {
            return false;
        }
        if (isCoordinateDifferent(didiLocation.getSpeed(), lastFlpLocation.getSpeed())) {
            return false;
        }
        return true;
    }

    public final boolean shouldReportOrder() {
        // Within one order, reports are allowed while orderCount <= maxReport; with maxReport 10,
        // counts 0 through 10 pass, giving 11 events per order.
        if (orderId.equals(DriverState.getInstance().getOrderId())) {
            return orderCount <= maxReport;
        }
        // A new order id restarts the count at 0, and this first report is always allowed.
        orderId = DriverState.getInstance().getOrderId();
        orderCount = 0;
        return true;
    }

    public final void reportStatus(int locType) {
        if (!reportEnabled) {
            return;
        }
        // With an empty order id, no event is sent and the per-order counter is left untouched.
        if ("".equals(DriverState.getInstance().getOrderId())) {
            return;
        }
        if (!shouldReportOrder()) {
            return;
        }
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("order_id", DriverState.getInstance().getOrderId());
        extInfo.put("driver_id", DriverState.getInstance().getDriverId());
        extInfo.put("code", locType);
        if (lastFlpLocation != null) {
            extInfo.put("flp", formatLocation(lastFlpLocation));
            extInfo.put("flp_acc", lastFlpLocation.getAccuracy());
        }
        if (lastGpsLocation != null) {
            extInfo.put("gps", formatLocation(lastGpsLocation));
        }
        extInfo.put("timestamp", System.currentTimeMillis());
        LocTracker.trackEvent("tech_map_loc_flp_monitor", extInfo);
        // Incremented only after an event is actually tracked, so calls that were filtered out do
        // not use up the quota.
        orderCount++;
        DLog.d(TAG + " queue size: " + flpQueue.size() + ", count: " + orderCount);
    }
}
