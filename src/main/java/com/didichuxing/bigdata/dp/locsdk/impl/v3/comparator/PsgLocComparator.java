package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import app.velmedor.VelmeDorConfig;
import location.intercept.LocationInterceptor;

/**
 * Passenger priority: FLP is delivered at once, GPS only when FLP is stale, and NLP only when GPS
 * and FLP are both stale. Any other source, inertial included, passes straight through.
 */
public class PsgLocComparator extends BaseLocComparator implements LocComparator {
    public static final String TAG = "PsgLocComparator";

    public DIDILocation gpsLoc = null;
    public DIDILocation flpLoc = null;
    public DIDILocation nlpLoc = null;

    @Override
    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onLocation(DIDILocation loc) {
        if (loc == null) {
            DLog.d("PsgLocComparator--> trigger: null");
            return;
        }

        if (ETraceSource.googleflp.toString().equals(loc.getSource()) || ETraceSource.hmsflp.toString().equals(loc.getSource())) {
            flpLoc = loc;
            // 立即做FLP定位结果
            handleLocation(loc);
        } else if (ETraceSource.gps.toString().equals(loc.getSource())) {
            gpsLoc = loc;
            // 需要flp过期的情况下才处理该次的gps定位结果
            if (isGpsStale()) {
                handleLocation(loc);
            }
        } else if (ETraceSource.nlp.toString().equals(loc.getSource())) {
            nlpLoc = loc;

            // gps和flp都过期的情况下才处理该次的nlp定位结果
            if (isStaleLocations()) {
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

    @Override
    public String getTag() {
        return "PsgLocComparator";
    }

    /**
     * This tests FLP, not GPS. It is true when no FLP fix is stored or the stored one is older
     * than the GPS trigger threshold.
     */
    public final boolean isGpsStale() {
        return !FreshnessUtil.isFresh(flpLoc, VelmeDorConfig.getInstance().getGpsTriggerThreshold());
    }

    /**
     * True only when neither GPS nor FLP is fresh within the NLP threshold. A missing fix counts
     * as stale.
     */
    private boolean isStaleLocations() {
        boolean flag1 = FreshnessUtil.isFresh(gpsLoc, VelmeDorConfig.getInstance().getNlpTriggerThreshold());
        boolean flag2 = FreshnessUtil.isFresh(flpLoc, VelmeDorConfig.getInstance().getNlpTriggerThreshold());

        return !(flag1 || flag2);
    }
}
