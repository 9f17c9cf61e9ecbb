/*
 * Contract for a location source that can be started with a context and interval, queried, given a
 * LocationListener2 and destroyed.
 */
package location;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public interface LocationProvider {
  DIDILocation getLocation();
  void setListener(LocationListener2 listener);
  void start(Context context, long interval);
  void destroy();
}
