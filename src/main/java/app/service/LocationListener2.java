/*
 * Callback that receives a LocationChangeEvent when the location changes.
 */
package app.service;

import com.didichuxing.swarm.toolkit.LocationChangeEvent;

public interface LocationListener2 {
    void onLocationChanged(LocationChangeEvent event);
}
