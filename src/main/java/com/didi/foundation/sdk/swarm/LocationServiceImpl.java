/*
 * Bridges the SDK LocationService to the LocationService2 interface. The constructor registers a
 * listener with the singleton service. Each DIDILocation that listener receives is converted to an
 * android Location and passed, wrapped in a LocationChangeEvent, to the registered location
 * listeners. City listeners are only stored and removed here, and the city id is the constant
 * "-1". Both listener lists are Vectors, so each single add or remove call is synchronized.
 */
package com.didi.foundation.sdk.swarm;

import android.location.Location;
import android.os.Bundle;

import com.didi.foundation.sdk.location.LocationListener2;
import com.didi.foundation.sdk.location.LocationService;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.swarm.toolkit.LocationChangeEvent;

import app.service.CityListener;
import app.service.LocationService2;

import java.util.Vector;

public final class LocationServiceImpl implements LocationService2 {
    public final Vector<CityListener> sinks = new Vector<>();
    public final Vector<app.service.LocationListener2> listeners = new Vector<>();

    public LocationServiceImpl() {
        LocationService.getInstance().registerLocationListener(new LocationListener2() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                LocationServiceImpl.this.notifyListeners(location);
            }
        });
    }

    @Override
    public void removeLocationListener(app.service.LocationListener2 locationListener) {
        listeners.remove(locationListener);
    }

    @Override
    public void addLocationListener(app.service.LocationListener2 locationListener) {
        // There is no duplicate check, so a listener added twice is called twice for each location
        // fix.
        listeners.add(locationListener);
    }

    @Override
    public void addCityListener(CityListener cityListener) {
        sinks.add(cityListener);
    }

    @Override
    public void removeCityListener(CityListener cityListener) {
        sinks.remove(cityListener);
    }

    @Override
    public String getCityId() {
        // Fixed value that matches the city_id extra placed on every converted Location.
        return "-1";
    }

    @Override
    public Location getLocation() {
        return toAndroidLocation(LocationService.getInstance().getLastLocation());
    }

    public final Location toAndroidLocation(DIDILocation location) {
        // When there is no last fix, getLocation returns null rather than an empty Location.
        if (null == location) return null;

        // Copies the provider, position, altitude, accuracy, bearing, speed and time field by
        // field. No other DIDILocation data is carried over.
        Location dst = new Location(location.getProvider());
        Bundle cityBundle = new Bundle();
        cityBundle.putString("city_id", "-1");

        dst.setLatitude(location.getLatitude());
        dst.setLongitude(location.getLongitude());
        dst.setAltitude(location.getAltitude());
        dst.setAccuracy(location.getAccuracy());
        dst.setBearing(location.getBearing());
        dst.setExtras(cityBundle);
        dst.setSpeed(location.getSpeed());
        dst.setTime(location.getTime());

        return dst;
    }

    public final void notifyListeners(DIDILocation location) {
        // Skips the conversion entirely when no listener is registered.
        if (listeners.isEmpty())
        {return;}

        LocationChangeEvent evt = new LocationChangeEvent(this, toAndroidLocation(location));
        // Takes a snapshot array, so listeners may add or remove themselves during the callback
        // without affecting this loop.
        app.service.LocationListener2[] all = listeners.toArray(new app.service.LocationListener2[listeners.size()]);

        for (app.service.LocationListener2 listener : all) {
            // Skips null entries, which the Vector accepts through addLocationListener.
            if (null != listener) {
                listener.onLocationChanged(evt);
            }
        }
    }
}
