package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationError;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import app.velmedor.VelmeDorConfig;
import location.intercept.LocationInterceptor;

/**
 * Shared state for every comparator: the listener, the last accepted location, and an optional
 * interceptor that can change or reject each fix.
 */
public abstract class BaseLocComparator implements LocComparator {
    public LocationListener2 listener;
    public DIDILocation lastLocation = null;
    public LocationInterceptor filter = null;

    /**
     * Runs when no accepted update re-arms it in time. It clears lastLocation and reports error
     * code 1000 to the listener.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (null != listener) {
                DLog.d( getTag()+"loc timeout!");
                // 超时情况，当作定位失败处理
                lastLocation = null;
                DIDILocationError error = new DIDILocationError(1000, "其他原因引起的定位失败。");
                listener.onLocationErr(error, 0L);
            }
        }
    };


    public void handleLocation(DIDILocation loc) {
        lastLocation = loc;
        // 对定位结果进行过滤
        if (filter != null) {
            lastLocation = filter.intercept(loc);
        }
        // If the interceptor returns null, the fix is dropped: the listener is not called and the
        // timeout is not re-armed.
        if(lastLocation==null){
            return;
        }
        if(listener!=null){
            listener.onLocationUpdate(loc, 0L);
            if (ThreadDispatcher.getInstance().getHandler() != null) {
                // Removing before posting keeps at most one pending timeout, so each accepted fix
                // moves the deadline forward by the configured threshold.
                ThreadDispatcher.getInstance().getHandler().removeCallbacks(timeoutTask);
                ThreadDispatcher.getInstance().getHandler().postDelayed(timeoutTask, VelmeDorConfig.getInstance().getTimeoutThreshold());
            }
        }
    }
}
