/*
 * Damps location jumps using a sliding window of recent raw fixes. Until the window holds the
 * configured count, each fix is queued and returned as is. After that, each new fix is compared
 * with the window; if enough queued fixes lie inside the configured distance band from it, the
 * last returned location is substituted and the event is optionally reported. A fix outside the
 * time window of the oldest queued fix clears the queue, and sampling starts again.
 */
package location.intercept;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocTracker;
import com.didi.common.map.util.GeoUtil;
import app.velmedor.VelmeDorConfig;
import driver.DriverState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WanderInterceptor implements LocationInterceptor {
    public static final String TAG = "WanderLocInterceptor";

    public final ConcurrentLinkedQueue<DIDILocation> queue = new ConcurrentLinkedQueue<>();
    public DIDILocation lastLocation;

    @Override
    public int getType() {
        return InterceptorFactory.TYPE_WANDER;
    }

    @Override
    public DIDILocation intercept(DIDILocation loc) {
        if (loc == null) {
            return null;
        }

        // 采样阶段
        if (queue.size() != VelmeDorConfig.getInstance().getWanderNum()) {
            queue.offer(loc);
            lastLocation = loc;
            return loc;
        }

        // 分析阶段
        if (isWithinTimeWindow(queue.peek(), loc)) {
            DIDILocation result = loc;
            if (isWandering(loc)) {
                // lastLocation may itself be a substitute from an earlier call, so consecutive
                // jumps keep returning the same cached fix.
                result = lastLocation;
                reportFound(loc, result);
            }
            queue.poll();
            // The raw fix enters the window even when it was replaced, so the window follows
            // actual readings rather than substitutes.
            queue.offer(loc);
            lastLocation = result;
            return result;
        }

        // 采样超时丢弃数据，重新采样
        queue.clear();
        lastLocation = loc;

        DLog.d("WanderLocInterceptor timeout and clear");
        return loc;
    }

    /**
     * 计算两个经纬度之间的距离
     *
     * @param lat1 第一个经纬度坐标的纬度
     * @param lng1 第一个经纬度坐标的经度
     * @param lat2 第二个经纬度坐标的纬度
     * @param lng2 第二个经纬度坐标的经度
     * @return 两点之间的距离，单位为米
     */
    public final double distance(double lat1, double lng1, double lat2,
            double lng2) {
        // Mean Earth radius in metres; scaling the central angle by it gives the distance in
        // metres documented above.
        final double EARTH_RADIUS = 6371009;
        return GeoUtil.centralAngle(lat1, lng1, lat2, lng2) * EARTH_RADIUS;
    }

    /**
     * 判断是否发生漂移
     *
     * @return 发生漂移返回 true，否则返回 false
     */
    public final boolean isWandering(DIDILocation latest) {
        int count = 0;
        for (DIDILocation loc: queue
             ) {
            if (loc == null || latest == null) continue;
            double dist = distance(loc.getLatitude(), loc.getLongitude(), latest.getLatitude(), latest.getLongitude());
            // Both bounds are strict, so a distance exactly equal to either threshold does not
            // count.
            if (dist > VelmeDorConfig.getInstance().getWanderThresholdStart()
                    && dist < VelmeDorConfig.getInstance().getWanderThresholdEnd()) {
                count += 1;
            }
        }

        // Example: with 5 queued fixes and a ratio of 0.6, count must reach 3.0, so 3 of the 5
        // fixes must lie in the band.
        return (count >= queue.size() * VelmeDorConfig.getInstance().getWanderRatio());
    }

    public final boolean isWithinTimeWindow(DIDILocation previous,
            DIDILocation current) {
        if (current == null || previous == null) {
            return false;
        }
        long timeDelta = current.getTime() - previous.getTime();
        // The configured range is in seconds and is converted to milliseconds; with 30 the limit
        // is 30000 ms, and exactly 30000 is already outside. A negative delta also fails, which
        // sends the caller to the clear path.
        return timeDelta >= 0 && timeDelta < VelmeDorConfig.getInstance().getWanderTimeRange() * 1000L;
    }

    /**
     * Logs every queued fix with its position counted from the head.
     */
    public final void logQueue() {
        if (queue.isEmpty()) {
            DLog.d(TAG + " empty queue");
            return;
        }

        Iterator<DIDILocation> iter = queue.iterator();
        for (int index = 0; iter.hasNext(); index++) {
            DIDILocation value = iter.next();
            DLog.d(TAG + " queue_" + index + ": " + value);
        }
    }

    /**
     * 上报拦截到的漂移定位
     * @param latest 原始定位
     * @param cov 替换用的缓存定位
     */
    public final void reportFound(DIDILocation latest, DIDILocation cov) {
        // Reporting is gated by a config flag and returns before any parameters are built.
        if (!VelmeDorConfig.getInstance().isTrackInterceptor()) {
            return;
        }
        if (latest == null || cov == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Coordinates are written longitude first, as "lng,lat".
        params.put("origin_loc", latest.getLongitude() + "," + latest.getLatitude());
        params.put("cache_loc", cov.getLongitude() + "," + cov.getLatitude());
        params.put("origin_source", latest.getSource());
        params.put("cache_source", cov.getSource());
        params.put("oid", DriverState.getInstance().getOrderId());
        params.put("driver_id", DriverState.getInstance().getDriverId());

        LocTracker.trackEvent("tech_global_map_interceptor_found", params);
    }
}
