/*
 * Contract for a location filter: its factory type code, plus a possibly replaced location.
 */
package location.intercept;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public interface LocationInterceptor {
    int getType();
    DIDILocation intercept(DIDILocation loc);
}
