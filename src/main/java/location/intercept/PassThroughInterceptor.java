/*
 * Identity interceptor: returns each location unchanged, null included, and reports
 * TYPE_PASS_THROUGH as its type.
 */
package location.intercept;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class PassThroughInterceptor implements LocationInterceptor {

    @Override
    public int getType() {
        return InterceptorFactory.TYPE_PASS_THROUGH;
    }

    @Override
    public DIDILocation intercept(DIDILocation loc) {
        return loc;
    }
}
