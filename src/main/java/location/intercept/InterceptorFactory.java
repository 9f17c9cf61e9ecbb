/*
 * Maps a type code to a new LocationInterceptor on each call, logging the code. TYPE_WANDER gives
 * WanderInterceptor; any other value, unknown ones included, falls back to pass-through.
 */
package location.intercept;

import com.didichuxing.bigdata.dp.locsdk.DLog;

public class InterceptorFactory {
    public static final int TYPE_PASS_THROUGH = 0;
    public static final int TYPE_WANDER = 1;

    public static LocationInterceptor create(int type) {
        DLog.d("LocInterceptorFactory create interceptor: " + type);
        switch (type) {
            case TYPE_WANDER:
                return new WanderInterceptor();
            default:
                return new PassThroughInterceptor();
        }
    }
}
