/*
 * Gives the current location and city id, and pairs add and remove calls for location-change and
 * city-change listeners.
 */
package app.service;

import android.location.Location;

/**
 * 定位服务
 *
 */
public interface LocationService2 {

    Location getLocation();

    void addLocationListener(LocationListener2 listener);

    void removeLocationListener(LocationListener2 listener);

    /**
     * 获取当前城市Id
     *
     * @return 城市Id
     */
    String getCityId();

    void addCityListener(CityListener listener);

    void removeCityListener(CityListener listener);

}
