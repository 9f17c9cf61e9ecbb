package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocTracker;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import app.velmedor.VelmeDorConfig;
import location.intercept.LocationInterceptor;
import driver.DriverState;

import java.util.HashMap;
import java.util.Map;

/**
 * Driver priority: GPS is delivered at once, FLP only when GPS is stale, inertial only when GPS
 * and FLP are both stale, and NLP only when all three are stale. Other sources always pass
 * through. It also reports two GPS/FLP timing anomalies, counted per order.
 */
public class DriverLocComparator extends BaseLocComparator implements LocComparator {

    public static final String TAG = "DriverLocComparator";

    public DIDILocation gpsLoc = null;
    public DIDILocation flpLoc = null;
    public DIDILocation inertialLoc = null;
    public DIDILocation nlpLoc = null;

    public String orderId = "";

    /**
     * Reported-error counters for the current order. Index 0 counts FLP followed by a quick GPS
     * fix; index 1 counts GPS followed by a slow FLP fix.
     */
    public int[] errCounts = new int[] { 0, 0 };

    @Override
    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onLocation(DIDILocation loc) {
        if (loc == null) {
            DLog.d("DriverLocComparator--> trigger: null");
            return;
        }

        if (ETraceSource.gps.toString().equals(loc.getSource())) {
            // This runs before gpsLoc and lastLocation are updated, so the check sees the
            // previously delivered result and the report carries the previous GPS fix.
            checkFlpError(loc);

            gpsLoc = loc;
            // 立即做GPS定位结果
            handleLocation(loc);
        } else if (ETraceSource.googleflp.toString().equals(loc.getSource()) || ETraceSource.hmsflp.toString().equals(loc.getSource())) {
            flpLoc = loc;
            // 需要gps过期的情况下才处理该次的flp定位结果

            if (isGpsStale()) {
                // This runs before handleLocation, so lastLocation still holds the previously
                // delivered source.
                checkGpsError(loc);

                handleLocation(loc);
            }
        } else if ("inertial_global".equals(loc.getSource())) {
            inertialLoc = loc;
            // 需要gps和flp过期的情况下才处理该次的惯导定位数据
            if (isGpsFlpStale()) {
                // 在分发线程中处理惯导定位结果
                ThreadDispatcher.getInstance().post(() -> handleDelayedLocation(loc));
            }
        } else if (ETraceSource.nlp.toString().equals(loc.getSource())) {
            nlpLoc = loc;

            if (isAllLocationsStale()) {
                // gps、flp和惯导都过期的情况下才处理该次的nlp定位结果
                handleLocation(loc);
            }
        } else {
            // 其他来源的定位结果直接处理
            handleLocation(loc);
        }
    }

    @Override
    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    @Override
    public void setFilter(LocationInterceptor filter) {
        this.filter = filter;
    }

    public final void handleDelayedLocation(DIDILocation loc) {
        handleLocation(loc);
    }

    @Override
    public String getTag() {
        return "DriverLocComparator";
    }

    /**
     * A null orderId resets the counters and returns false. A changed order resets the counters
     * and returns true. Otherwise the result is true while the count is at most the maximum: with
     * a maximum of 3, reports are allowed at counts 0 to 3, four in all.
     */
    public final boolean isWithinErrorLimit(int type) {
        if (orderId == null) {
            orderId = DriverState.getInstance().getOrderId();
            errCounts = new int[] { 0, 0 };
            return false;
        } else if (orderId.equals(DriverState.getInstance().getOrderId()) == true) {
            return errCounts[type] <= VelmeDorConfig.getInstance().getMaxReportSize() ? true : false;
        } else {
            orderId = DriverState.getInstance().getOrderId();
            errCounts = new int[] { 0, 0 };
            errCounts[type] = 0;
            return true;
        }
    }

    /**
     * Only types 0 and 1 are tracked. Nothing is sent unless both a GPS and an FLP fix are stored,
     * and the counter is incremented before the event is sent.
     */
    public final void reportError(int type) {
        if (type > 1) {
            return;
        }

        if (errCounts != null && gpsLoc != null && flpLoc != null) {
            DLog.d("DriverLocComparator trackInner: " + type + ", info: " + errCounts[type]);
            errCounts[type]++;
            Map map = new HashMap<>();
            map.put("order_id", DriverState.getInstance().getOrderId());
            map.put("driver_id", DriverState.getInstance().getDriverId());
            map.put("err_type", type);
            map.put("gps", gpsLoc.getLongitude() + "," + gpsLoc.getLatitude() + "," +
                           gpsLoc.getTime());
            map.put("flp", flpLoc.getLongitude() + "," + flpLoc.getLatitude() + "," +
                           flpLoc.getTime());
            LocTracker.trackEvent("tech_global_map_direct_err", map);
        }
    }

    /**
     * True when no GPS fix is stored or the stored one is older than the FLP trigger threshold.
     */
    public final boolean isGpsStale() {
        return !FreshnessUtil.isFresh(gpsLoc, VelmeDorConfig.getInstance().getFlpTriggerThreshold());
    }

    /**
     * True only when neither GPS nor FLP is fresh within the inertial threshold. A missing fix
     * counts as stale.
     */
    public final boolean isGpsFlpStale() {
        boolean flag1 = FreshnessUtil.isFresh(gpsLoc, VelmeDorConfig.getInstance().getInertialTriggerThreshold());
        boolean flag2 = FreshnessUtil.isFresh(flpLoc, VelmeDorConfig.getInstance().getInertialTriggerThreshold());
        return !(flag1 || flag2);
    }

    /**
     * True only when none of GPS, FLP or inertial is fresh within the NLP threshold.
     */
    public final boolean isAllLocationsStale() {
        boolean flag1 = FreshnessUtil.isFresh(gpsLoc, VelmeDorConfig.getInstance().getNlpTriggerThreshold());
        boolean flag2 = FreshnessUtil.isFresh(flpLoc, VelmeDorConfig.getInstance().getNlpTriggerThreshold());
        boolean flag3 = FreshnessUtil.isFresh(inertialLoc, VelmeDorConfig.getInstance().getNlpTriggerThreshold());

        return !(flag1 || flag2 || flag3);
    }

    /**
     * Type 0 check, skipped when no report limit is configured or the order's limit is reached.
     * Any exception is ignored so that delivery continues.
     */
    public final void checkFlpError(DIDILocation loc) {
        if (VelmeDorConfig.getInstance().hasMaxReportSize() == false) {
            return;
        }

        if (!isWithinErrorLimit(0)) {
            return;
        }

        if (loc == null || lastLocation == null) {
            return;
        }

        try {
            if (ETraceSource.googleflp.toString().equals(lastLocation.getSource()) ||
                ETraceSource.hmsflp.toString().equals(lastLocation.getSource())) {//上一次结果为flp，当前为gps
                // Example: FLP delivered at 10000 ms and GPS at 10800 ms gives 800, which is
                // reported if the quick threshold exceeds 800. Equal or earlier timestamps never
                // report.
                long q1 = loc.getTime() - lastLocation.getTime();
                if (q1 > 0 && q1 < VelmeDorConfig.getInstance().getQuickGpsThreshold()) {
                    reportError(0);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Type 1 check: GPS was the last delivered fix and an FLP fix arrives after GPS went stale.
     * Any exception is ignored.
     */
    public final void checkGpsError(DIDILocation loc) {
        if (VelmeDorConfig.getInstance().hasMaxReportSize() == false) {
            return;
        }

        if (!isWithinErrorLimit(1)) {
            return;
        }

        if (loc == null || gpsLoc == null || flpLoc == null || lastLocation == null) {
            return;
        }

        try {
            if (ETraceSource.gps.toString().equals(lastLocation.getSource())) {//上一次结果为gps，当前为flp
                // flpLoc already equals the incoming fix here. The gap must lie strictly between
                // the slow-FLP and FLP-trigger thresholds.
                long q1 = flpLoc.getTime() - gpsLoc.getTime();
                if (q1 > VelmeDorConfig.getInstance().getSlowFlpThreshold()
                    && q1 < VelmeDorConfig.getInstance().getFlpTriggerThreshold()) {
                    reportError(1);
                }
            }
        } catch (Exception e) {

        }
    }
}
