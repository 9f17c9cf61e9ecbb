package location.monitor;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Contract for feeding FLP and GPS fixes in, choosing the best one, checking whether it applies,
 * and resetting it.
 */
public interface FlpMonitor {

    void addFlpLocation(DIDILocation didiLocation);

    void addGpsLocation(DIDILocation didiLocation);

    DIDILocation getBestLocation();

    boolean isEnabled();

    void destroy();
}
