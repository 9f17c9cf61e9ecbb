/*
 * Callback through which a location source passes each new DIDILocation to its listener.
 */
package location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public interface LocationListener2 {
  void onLocationChanged(DIDILocation location);
}
