/*
 * Tallies location outcomes in a map keyed by status string. Each success or error bumps one
 * counter and then calls reportIfDue. Once more than the configured interval has passed since the
 * last report, it adds driver and order details to the same map, sends it as one tracking event,
 * and clears it so counting restarts for the next window.
 */
package sydenor;

import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocTrackReportApollo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationError;
import com.didichuxing.bigdata.dp.locsdk.LocTracker;

import java.util.HashMap;
import java.util.Map;

import driver.DriverState;

public class LocationReporter implements LocationReportCallback{
    public static final String TAG = "LocReporter ";
    /**
     * -1 marks that no report check has happened yet. The first reportIfDue sets it to now, so the
     * first event waits a full interval.
     */
    public long lastReportTime = -1;
    public static final String STATUS_SUCCESS = "succ";
    public static final String STATUS_PERMISSION_ERROR = "err_perm";
    public static final String STATUS_NETWORK_ERROR = "err_net";
    public static final String STATUS_OTHER_ERROR = "err_other";

    public final Map<String, Object> params = new HashMap<>();
    /**
     * Read once at construction and converted from seconds to milliseconds, for example 30 becomes
     * 30000.
     */
    public final long intervalMillis = LocTrackReportApollo.getInstance().getLocInterval() * 1000L;

    public LocationReporter() {}

    @Override
    public void onSuccess() {
        countStatus(STATUS_SUCCESS);
        reportIfDue();
    }

    @Override
    public void onError(DIDILocationError error) {
        // A null error is neither counted nor able to trigger a report.
        if (error == null) return;
        // Code 101 is tallied as a permission error, 301 as a network error, and every other code
        // as other.
        switch (error.getCode()) {
            case 101:
                countStatus(STATUS_PERMISSION_ERROR);
                break;
            case 301:
                countStatus(STATUS_NETWORK_ERROR);
                break;
            default:
                countStatus(STATUS_OTHER_ERROR);
                break;
        }
        reportIfDue();
    }

    public final void countStatus(String status) {
        try {
            if(params.containsKey(status)) {
                // Counts are stored as boxed Integers. Any exception is logged, and that one
                // increment is lost. For example, absent gives 1, then 2 on the next call.
                int num = (int) params.get(status);
                num++;
                params.put(status, num);
            } else {
                params.put(status, 1);
            }
        } catch (Exception e) {
            DLog.d(TAG+"tryPlusOneWithKey: "+status+", "+e.getMessage());
        }
    }

    public final void reportIfDue() {
        if(lastReportTime < 0) lastReportTime = System.currentTimeMillis();

        long now = System.currentTimeMillis();
        // Uses <=, so with a 30000 ms interval an elapsed 30000 skips the report and 30001 sends
        // it.
        if(now - lastReportTime <= intervalMillis) {
            return;
        }
        lastReportTime = now;
        // The metadata shares the map with the counters, so the event carries both. The clear
        // below removes both, which keeps stale metadata out of the next window.
        params.put("driver_id", DriverState.getInstance().getDriverId());
        params.put("order_stage", DriverState.getInstance().getOrderStage());
        params.put("order_id", DriverState.getInstance().getOrderId());
        params.put("locsdk_version", "12013");
        params.put("app_version", DriverState.getInstance().getAppVersion());
        LocTracker.trackEvent("map_driver_locsdk_upload_bt", this.params);
        params.clear();
    }
}
