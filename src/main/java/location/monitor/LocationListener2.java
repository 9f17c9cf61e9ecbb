package location.monitor;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.PickupModel;

/**
 * Callbacks that deliver FLP fixes, GPS fixes, GNSS status and a satellite count with a float
 * average, plus destroy to reset any accumulated state.
 */
public interface LocationListener2 {

    void onFlpLocation(DIDILocation didiLocation);

    void onGpsLocation(DIDILocation didiLocation);

    void onGnssStatus(PickupModel pickupModel);

    void setSatelliteInfo(int sourSatelliteNums, float avgCnd);

    // 重置
    void destroy();
}
