/*
 * Callback that receives a CityChangeEvent when the current city changes.
 */
package app.service;

import com.didichuxing.swarm.toolkit.CityChangeEvent;

public interface CityListener {

    void onCityChanged(CityChangeEvent event);

}
